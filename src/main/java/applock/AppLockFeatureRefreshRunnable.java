/*
 * Runnable that refreshes the feature view's assist status, but only while AssistManager reports
 * the camera as not yet initialised.
 */
package applock;

import com.torsavio.xlocker.applock.ui.view.AppLockFeatureView;

public class AppLockFeatureRefreshRunnable implements Runnable {
    final AppLockFeatureView view;

    public AppLockFeatureRefreshRunnable(AppLockFeatureView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (!AssistManager.isCameraInited()) {
            AppLockFeatureView.updateAssistStatus(this.view);
        }
    }
}
