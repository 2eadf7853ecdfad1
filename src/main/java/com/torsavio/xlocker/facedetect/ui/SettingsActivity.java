/*
 * Shows face-unlock settings: a switch showing whether face assist is active, and a re-enroll row
 * that is hidden when it is not. Clicks go to FaceToggleClickListener and ReenrollClickListener,
 * each built with this activity, and static wrappers expose the switch and launchEnrollment to
 * outside code. An enrollment launched with request code 2 that returns RESULT_OK turns face
 * assist on through AssistManager.
 */
package com.torsavio.xlocker.facedetect.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import applock.ActivityUtils;
import applock.AssistManager;
import applock.FaceToggleClickListener;
import applock.ReenrollClickListener;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.ui.base.BaseActivity;
import com.torsavio.xlocker.ui.common.layout.CommonListRow1;
import com.torsavio.xlocker.ui.common.layout.CommonListRowSwitcher;

public class SettingsActivity extends BaseActivity {

    private CommonListRowSwitcher enableSwitcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        initViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an enrollment that ended with RESULT_OK enables face assist; a cancelled enrollment
        // leaves the setting unchanged.
        if (requestCode == 2
                && resultCode == RESULT_OK) {
            AssistManager.getInstance().setFaceEnabled(true);
        }
    }

    private void initViews() {
        enableSwitcher = (CommonListRowSwitcher) findViewById(R.id.enable_facedetect);
        // The switch state and the row's visibility are read only once, here at creation.
        enableSwitcher.setChecked(AssistManager.getInstance().isFaceAssistActive());
        enableSwitcher.setOnClickListener(new FaceToggleClickListener(this));

        CommonListRow1 reEnrollment = (CommonListRow1) findViewById(R.id.reenroll);
        if (!AssistManager.getInstance().isFaceAssistActive()) {
            reEnrollment.setVisibility(View.GONE);
        }
        // The listener is attached even when the row is hidden.
        reEnrollment.setOnClickListener(new ReenrollClickListener(this));
    }

    private void launchEnrollment() {
        Intent intent = new Intent(this, EnrollmentActivity.class);
        // request code 2 is checked in onActivityResult
        ActivityUtils.launchActivityForResult(this, intent, 2);
    }

    public static CommonListRowSwitcher getSwitcher(SettingsActivity activity) {
        return activity.enableSwitcher;
    }

    public static void launchEnrollment(SettingsActivity activity) {
        activity.launchEnrollment();
    }
}
