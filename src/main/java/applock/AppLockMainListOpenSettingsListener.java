/*
 * Positive button of the disabled-lock dialog: opens the settings entry activity, dismisses the
 * dialog and reports item 89.
 */
package applock;

import android.content.Intent;
import android.view.View;

import com.torsavio.xlocker.applock.ui.AppLockSettingsEntryActivity;

class AppLockMainListOpenSettingsListener implements View.OnClickListener {
    final AppLockMainListItemClickListener owner;
    final SafeDialog dialog;

    AppLockMainListOpenSettingsListener(AppLockMainListItemClickListener owner, SafeDialog safeDialog) {
        this.owner = owner;
        this.dialog = safeDialog;
    }

    @Override
    public void onClick(View v) {
        // The list view's context both builds and starts the intent.
        Intent intent = new Intent(this.owner.listView.getContext(), AppLockSettingsEntryActivity.class);
        // The value 10 is stored under the key from AppLockConstants2.getExtraFromKey, for the
        // started activity to read.
        intent.putExtra(AppLockConstants2.getExtraFromKey(), 10);
        this.owner.listView.getContext().startActivity(intent);
        this.dialog.dismiss();
        ReportFacade.reportItemValue(89, 1);
    }
}
