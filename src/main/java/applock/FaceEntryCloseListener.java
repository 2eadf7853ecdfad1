/*
 * Finishes the face entry screen when its close control is tapped, with no report.
 */
package applock;

import android.view.View;

import com.torsavio.xlocker.applock.ui.AppLockFaceEntryActivity;

public class FaceEntryCloseListener implements View.OnClickListener {

    final AppLockFaceEntryActivity activity;

    public FaceEntryCloseListener(AppLockFaceEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
