/*
 * Handles the confirm button of the usage-access dialog. It tries to open the system usage access
 * settings and dismisses the dialog whether or not that worked.
 */
package applock;

import android.os.Handler;
import android.view.View;

class AppUsageStartListener implements View.OnClickListener {

    final CommonDialog dialog;
    final MainGuideDialogFactory factory;

    AppUsageStartListener(MainGuideDialogFactory factory, CommonDialog dialog) {
        this.factory = factory;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (UsageAccessHelper.openUsageAccessSettings(factory.activity)) {
            // Runs only when the settings screen opened. The guide is posted half a second later
            // on a Handler tied to the clicking thread's looper.
            new Handler().postDelayed(new StartupGuideRunnable(this), 500L);
        }
        dialog.dismiss();
    }

}
