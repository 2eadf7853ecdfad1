/*
 * Routes clicks on the capture settings screen by view id. The enable row toggles capture and the
 * times row opens the times picker, both through static hooks on the activity.
 */
package applock;

import android.view.View;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.ui.AppLockCaptureSettingsActivity;

public class CaptureSettingsClickListener implements View.OnClickListener {

    //---------------------------- data ---------------------
    final AppLockCaptureSettingsActivity activity;

    public CaptureSettingsClickListener(AppLockCaptureSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final int action = view.getId();
        // A click from any other view id falls through the switch and does nothing.
        switch (action) {
            case R.id.capture_theft_enable:
                // 拍照开关
                AppLockCaptureSettingsActivity.invokeToggle(activity);
                break;
            case R.id.capture_theft_times:
                AppLockCaptureSettingsActivity.invokeShowTimesPicker(activity);
                break;
        }
    }

}
