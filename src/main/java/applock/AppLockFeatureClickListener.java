/*
 * Routes a click on one of the feature view's buttons to the matching static screen opener on
 * AppLockFeatureView. The clicked view's id picks the opener.
 */
package applock;

import android.view.View;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.ui.view.AppLockFeatureView;

public class AppLockFeatureClickListener implements View.OnClickListener {
    final AppLockFeatureView view;

    public AppLockFeatureClickListener(AppLockFeatureView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Ids other than the four handled here fall to default and do nothing, so a new feature
        // button needs its own case.
        switch (v.getId()) {
            case R.id.assist:
                AppLockFeatureView.showAssist(this.view);
                return;
            case R.id.capture_theft:
                AppLockFeatureView.showCapturePicture(this.view);
                return;
            case R.id.theme:
                AppLockFeatureView.showThemeScreen(this.view);
                return;
            case R.id.custom_lock:
                AppLockFeatureView.showCustomUnlockScreen(this.view);
                return;
            default:
                return;
        }
    }
}
