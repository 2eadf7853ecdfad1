/*
 * Cancel button of the usage-access guide dialog: reports item 37 with value 1 through
 * ReportFacade and dismisses the dialog without opening settings.
 */
package applock;

import android.view.View;

class AppUsageCancelListener2 implements android.view.View.OnClickListener
{

    AppUsageCancelListener2(TriggerGuideDialogManager presenter, SafeDialog dialog)
    {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        ReportFacade.reportItemValue(37, 1);
        dialog.dismiss();
    }

    final TriggerGuideDialogManager presenter;
    final SafeDialog dialog;
}
