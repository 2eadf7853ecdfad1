/*
 * Negative button of the dialog shown when app lock is disabled: reports item 90, then dismisses
 * that dialog.
 */
package applock;

import android.view.View;

class AppLockMainListCancelListener implements View.OnClickListener {
    final AppLockMainListItemClickListener owner;
    final SafeDialog dialog;

    AppLockMainListCancelListener(AppLockMainListItemClickListener owner, SafeDialog safeDialog) {
        this.owner = owner;
        this.dialog = safeDialog;
    }

    @Override
    public void onClick(View v) {
        ReportFacade.reportItemValue(90, 1);
        this.dialog.dismiss();
    }
}
