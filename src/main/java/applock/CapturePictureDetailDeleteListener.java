/*
 * Deletes the capture shown on the detail screen, which is found through the activity's item id,
 * using CapturePictureManager. It then closes the screen so the removed capture is no longer
 * displayed.
 */
package applock;

import android.view.View;

import com.torsavio.xlocker.applock.ui.AppLockCapturePictureDetailActivity;

public class CapturePictureDetailDeleteListener implements View.OnClickListener {

    final AppLockCapturePictureDetailActivity activity;
    //------------------ logic --------------
    public CapturePictureDetailDeleteListener(AppLockCapturePictureDetailActivity app) {
        activity = app;
    }

    @Override
    public void onClick(View view) {
        CapturePictureManager.getInstance()
                .deleteCapture(AppLockCapturePictureDetailActivity.getItemId(activity));
        activity.finish();
    }

}
