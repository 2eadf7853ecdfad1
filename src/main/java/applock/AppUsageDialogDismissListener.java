package applock;

import android.view.View;

import com.torsavio.xlocker.applock.ui.AppUsageDialogActivity;

public class AppUsageDialogDismissListener implements View.OnClickListener {
    final AppUsageDialogActivity activity;

    public AppUsageDialogDismissListener(AppUsageDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Reports item 39 and opens the usage access settings with the usage guide over them, then
        // closes the dialog and its host activity.
        ReportFacade.reportItemValue(39, 1);
        if (UsageAccessHelper.openUsageAccessSettings(this.activity)) {
            UsageAccessHelper.showUsageGuide();
        }
        AppUsageDialogActivity.getDialog(this.activity).dismiss();
        this.activity.finish();
    }
}
