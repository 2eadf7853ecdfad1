/*
 * Introduces face unlock through a plugin download bar for "facedetect", whose button listener is
 * created with this activity and can call invokeStartEnrollment. Request 1 returning OK launches
 * EnrollmentActivity as request 2, and request 2 returning OK enables face in AssistManager and
 * finishes. Opening the screen also clears assist item 2's new state and, if it was new, turns off
 * red point 201 and notifies listeners.
 */
package com.torsavio.xlocker.applock.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import applock.ActivityUtils;
import applock.AssistManager;
import applock.FaceEntryCloseListener;
import applock.FaceEntryStartListener;
import applock.RedPointManager;
import applock.SafeDialog;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.ui.base.BaseActivity;
import com.torsavio.xlocker.applock.ui.view.PluginDownloadBar;
import com.torsavio.xlocker.facedetect.ui.EnrollmentActivity;
import com.torsavio.xlocker.ui.common.layout.CommonTitleBar;

public class AppLockFaceEntryActivity extends BaseActivity {
    private static final String TAG = AppLockFaceEntryActivity.class.getSimpleName();

    private final View.OnClickListener buttonListener = new FaceEntryStartListener(this);

    private PluginDownloadBar downloadBar;
    private SafeDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_entry);

        initViews();

        // The state is read before it is cleared, so the red point is touched only on the first
        // visit after the item became new.
        boolean isNewItem = AssistManager.getInstance().isItemNewState(
                2);
        AssistManager.getInstance().setItemNewState(2, false);
        if (isNewItem) {
            RedPointManager.getInstance().setEnabledFor(201,
                    false);
            RedPointManager.getInstance().notifyListeners();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the reference is dropped here; the dialog itself is not dismissed.
        if (dialog != null) {
            dialog = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result other than RESULT_OK on either request is ignored, and the screen stays open.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                startEnrollment();
            }
        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                AssistManager.getInstance().setFaceEnabled(true);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back finishes directly without the superclass back handling.
        finish();
    }

    private void initViews() {
        downloadBar = (PluginDownloadBar) findViewById(R.id.plugin_download);
        downloadBar.initBar("facedetect", buttonListener);

        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        titleBar.setOnBackListener(new FaceEntryCloseListener(this));
    }

    private void startEnrollment() {
        Intent intent = new Intent(this, EnrollmentActivity.class);
        ActivityUtils.launchActivityForResult(this, intent, 2);
    }

    public static void invokeStartEnrollment(AppLockFaceEntryActivity activity) {
        activity.startEnrollment();
    }
}
