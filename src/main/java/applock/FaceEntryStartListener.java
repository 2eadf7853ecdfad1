/*
 * Starts face enrollment through the activity's static hook when the start control is tapped.
 */
package applock;

import android.view.View;

import com.torsavio.xlocker.applock.ui.AppLockFaceEntryActivity;

public class FaceEntryStartListener implements View.OnClickListener {

    final AppLockFaceEntryActivity activity;

    public FaceEntryStartListener(AppLockFaceEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any exception is swallowed, so a failed start leaves the screen open without telling the
        // user.
        try {
            AppLockFaceEntryActivity.invokeStartEnrollment(activity);
        } catch (Exception e) {
            // no implementation
        }
    }

}
