/*
 * Confirm button of the startup guide dialog: requests device admin from the presenter's activity
 * with request code 1001, reports item 42 with value 1, then dismisses the dialog.
 */
package applock;

import android.view.View;

class StartupGuideConfirmListener implements android.view.View.OnClickListener
{

    StartupGuideConfirmListener(TriggerGuideDialogManager presenter, SafeDialog dialog)
    {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        SystemUtils.requestDeviceAdmin(presenter.activity, 1001);
        ReportFacade.reportItemValue(42, 1);
        dialog.dismiss();
    }

    final TriggerGuideDialogManager presenter;
    final SafeDialog dialog;
}
