/*
 * Handles confirm on the device-admin prompt. It asks SystemUtils for device admin from the main
 * activity, passing 1001, then reports and dismisses the dialog.
 */
package applock;

import android.view.View;

class SelfProtectionGoListener implements View.OnClickListener {

    final CommonDialog dialog;
    final MainGuideDialogFactory factory;

    SelfProtectionGoListener(MainGuideDialogFactory factory, CommonDialog dialog) {
        this.factory = factory;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        SystemUtils.requestDeviceAdmin(factory.activity,
                1001);
        ReportFacade.reportItemValue(42, 1);
        dialog.dismiss();
    }

}
