/*
 * Confirm button of the usage-access guide dialog. It opens the usage access settings and, only
 * when that call returns true, posts AppUsageDelayedRunnable 500 ms later. The dialog is dismissed
 * in either case.
 */
package applock;

import android.os.Handler;
import android.view.View;

class AppUsageConfirmListener implements android.view.View.OnClickListener
{

    AppUsageConfirmListener(TriggerGuideDialogManager presenter, SafeDialog dialog)
    {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        if(UsageAccessHelper.openUsageAccessSettings(presenter.activity))
            (new Handler()).postDelayed(new AppUsageDelayedRunnable(this), 500L);
        dialog.dismiss();
    }

    final TriggerGuideDialogManager presenter;
    final SafeDialog dialog;
}
