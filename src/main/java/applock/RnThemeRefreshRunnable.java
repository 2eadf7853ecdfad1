/*
 * Runnable that asks the shared BundleUpdater instance to check for an update each time it runs.
 */
package applock;

import com.torsavio.xlocker.applock.ui.RnThemeActivity;

public class RnThemeRefreshRunnable implements Runnable {
    final RnThemeActivity activity;

    public RnThemeRefreshRunnable(RnThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BundleUpdater.getInstance().checkUpdate();
    }
}
