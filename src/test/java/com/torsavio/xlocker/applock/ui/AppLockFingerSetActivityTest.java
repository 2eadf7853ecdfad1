/*
 * Covers the fingerprint switch of AppLockFingerSetActivity with hardware present but nothing
 * enrolled at first. A click must then only show the enroll tip and leave the switch off. Once one
 * fingerprint is enrolled, pausing and resuming the same activity must turn the switch on and
 * store the setting, which is read back through LoginManager.isSyncEnabled.
 */
package com.torsavio.xlocker.applock.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.hardware.fingerprint.FingerprintManager;

import applock.AppContext;
import applock.LoginManager;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.ui.common.layout.CommonListRowSwitcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

// With no fingerprint enrolled the switch asks for one; back from enrolling, it is on and kept.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppLockFingerSetActivityTest {

    @Test
    public void switchTurnsOnOnceAFingerprintIsEnrolled() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        ShadowFingerprintManager fingerprints = (ShadowFingerprintManager) Shadow.extract(app.getSystemService(FingerprintManager.class));
        // Hardware is reported, but no fingerprint is enrolled yet.
        fingerprints.setIsHardwareDetected(true);

        ActivityController<AppLockFingerSetActivity> controller = Robolectric.buildActivity(AppLockFingerSetActivity.class).setup();
        CommonListRowSwitcher switcher = (CommonListRowSwitcher) controller.get().findViewById(R.id.finger_enable);
        assertEquals(app.getString(R.string.assist_item_finger),
                ((android.widget.TextView) switcher.findViewById(R.id.common_tv_title)).getText().toString());
        assertFalse(switcher.isChecked());
        switcher.performClick();
        assertEquals(app.getString(R.string.fingerprint_enroll_tip), ShadowToast.getTextOfLatestToast());

        fingerprints.setDefaultFingerprints(1);
        // The same instance is paused and resumed rather than rebuilt, so the switch must pick up
        // the enrolment when it resumes.
        controller.pause().resume();
        assertTrue(switcher.isChecked());
        assertTrue(LoginManager.getInstance().isSyncEnabled());
    }
}
