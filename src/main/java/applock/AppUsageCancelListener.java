/*
 * Handles the cancel button of the usage-access dialog built by MainGuideDialogFactory. It sends a
 * report and dismisses that dialog without opening any settings screen.
 */
package applock;

import android.view.View;

class AppUsageCancelListener implements View.OnClickListener {

    final CommonDialog dialog;
    final MainGuideDialogFactory factory;

    AppUsageCancelListener(MainGuideDialogFactory factory, CommonDialog dialog) {
        this.factory = factory;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ReportFacade.reportItemValue(37, 1);
        dialog.dismiss();
    }

}
