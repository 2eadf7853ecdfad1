/*
 * Cancel button of the startup guide dialog: reports item 43 with value 1 and dismisses the dialog
 * without requesting device admin.
 */
package applock;

import android.view.View;

class StartupGuideCancelListener implements android.view.View.OnClickListener
{

    StartupGuideCancelListener(TriggerGuideDialogManager presenter, SafeDialog dialog)
    {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        ReportFacade.reportItemValue(43, 1);
        dialog.dismiss();
    }

    final TriggerGuideDialogManager presenter;
    final SafeDialog dialog;
}
