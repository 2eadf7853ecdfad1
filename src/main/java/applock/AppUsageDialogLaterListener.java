/*
 * Later button of the usage dialog: reports item 40, dismisses the dialog and finishes the host
 * activity without opening any settings.
 */
package applock;

import android.view.View;

import com.torsavio.xlocker.applock.ui.AppUsageDialogActivity;

public class AppUsageDialogLaterListener implements View.OnClickListener {
    final AppUsageDialogActivity activity;

    public AppUsageDialogLaterListener(AppUsageDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ReportFacade.reportItemValue(40, 1);
        AppUsageDialogActivity.getDialog(this.activity).dismiss();
        this.activity.finish();
    }
}
