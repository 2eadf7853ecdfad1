/*
 * Hosts the face authentication screen. onCreate fills the screen with an AuthenticationView,
 * attaches an AuthenticationListener that holds this activity, and records the calling package
 * from the launch intent. Both exits shown here, the back key and the static finishActivity, go
 * through finishWithResult, which sets the activity result, finishes, and sends a lock command for
 * that package.
 */
package com.torsavio.xlocker.facedetect.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;

import applock.AppLockManager2;
import applock.AuthenticationListener;

import com.torsavio.xlocker.applock.ui.base.BaseActivity;

public class AuthenticationActivity extends BaseActivity {

    private static final String TAG = AuthenticationActivity.class.getSimpleName();

    /**
     * Starts empty but becomes null if the intent has no act_pkg extra; the value is passed
     * unchanged to sendLockCommand.
     */
    private String callerPackage = "";

    /**
     * Public static entry point that lets code holding the activity finish it with a result code
     * through the private finishWithResult.
     */
    public static void finishActivity(AuthenticationActivity activity, int resultCode) {
        activity.finishWithResult(resultCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthenticationView view = new AuthenticationView(this);
        view.setAuthCallback(new AuthenticationListener(this));
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(view);
        Intent intent = getIntent();
        if (intent != null) {
            callerPackage = intent.getStringExtra("act_pkg");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back reports a cancel result and sends its lock command before the key event goes on to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult(RESULT_CANCELED);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Result codes other than RESULT_OK, RESULT_CANCELED, 2 and 3 still set the result and finish
     * the activity, but send no lock command.
     */
    private void finishWithResult(int authResult) {
        setResult(authResult);
        finish();
        // success sends lock command 2, cancel and failure results send command 1
        switch (authResult) {
            case RESULT_OK:
                AppLockManager2.sendLockCommand(callerPackage, 2);
                break;
            case RESULT_CANCELED:
            case 2:
            case 3:
                AppLockManager2.sendLockCommand(callerPackage, 1);
                break;
        }
    }
}
