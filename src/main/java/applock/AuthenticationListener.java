/*
 * Turns face-authentication callback outcomes into result codes passed to
 * AuthenticationActivity.finishActivity for the activity given at construction: a match gives
 * RESULT_OK, a mismatch 2, a timeout 3 and a detection 0.
 */
package applock;

import android.app.Activity;

import com.torsavio.xlocker.facedetect.ui.AuthenticationActivity;

/**
 * 认证监听器
 */
public class AuthenticationListener implements AuthenticationCallback {
    // 所在Activity
    final AuthenticationActivity activity;

    public AuthenticationListener(AuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecognizedSame() {
        AuthenticationActivity.finishActivity(activity, Activity.RESULT_OK);
    }

    /**
     * No finishActivity call is made here, so an error does not end the activity through this
     * listener.
     */
    @Override
    public void onError() {
    }

    @Override
    public void onRecognizedDiff() {
        AuthenticationActivity.finishActivity(activity, 2);
    }

    @Override
    public void onTimeout() {
        AuthenticationActivity.finishActivity(activity, 3);
    }

    @Override
    public void onDetected() {
        AuthenticationActivity.finishActivity(activity, 0);
    }
}
