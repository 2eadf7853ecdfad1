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
        // One listener serves the four feature buttons and routes each click by view id. Clicks
        // from any other view do nothing.
        switch (v.getId()) {
            case R.id.assist:
                AppLockFeatureView.invokeStartAssist(this.view);
                return;
            case R.id.capture_theft:
                AppLockFeatureView.invokeOpenCapturePicture(this.view);
                return;
            case R.id.theme:
                AppLockFeatureView.invokeOpenThemeScreen(this.view);
                return;
            case R.id.custom_lock:
                AppLockFeatureView.invokeOpenCustomUnlock(this.view);
                return;
            default:
                return;
        }
    }
}
