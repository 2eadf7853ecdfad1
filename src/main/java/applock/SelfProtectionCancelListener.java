/*
 * Handles cancel on the device-admin prompt built by MainGuideDialogFactory. It reports the
 * decline and dismisses the dialog, and the prompt's flag, set when it was built, keeps it from
 * coming back.
 */
package applock;

import android.view.View;

class SelfProtectionCancelListener implements View.OnClickListener {

    final CommonDialog dialog;
    final MainGuideDialogFactory factory;

    SelfProtectionCancelListener(MainGuideDialogFactory factory, CommonDialog dialog) {
        this.factory = factory;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ReportFacade.reportItemValue(43, 1);
        dialog.dismiss();
    }

}
