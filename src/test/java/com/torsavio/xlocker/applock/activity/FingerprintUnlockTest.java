/*
 * Tests fingerprint unlock in two places, both driven through Robolectric's FingerprintManager
 * shadow: the lock activity for one package, and the password check that the launcher starts.
 * fingerprintUnlockOn prepares the state both tests need before any activity is built: the app
 * context, a detected sensor with one enrolled finger, and the LoginManager flag turned on. After
 * each simulated scan the main looper is drained, so the callback's toast or finish is visible to
 * the asserts.
 */
package com.torsavio.xlocker.applock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;

import applock.AppContext;
import applock.LoginManager;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.ui.AppLockEntryActivity;
import com.torsavio.xlocker.applock.ui.LockMainActivity;
import com.torsavio.xlocker.passwdsdkui.GateKeeperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

// Fingerprint unlock on the lock screen, and on the launcher's password check, through the
// platform FingerprintManager.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FingerprintUnlockTest {

    private static ShadowFingerprintManager fingerprintUnlockOn(Application app) {
        AppContext.setContext(app);
        // The shadow is taken from the application's FingerprintManager, whose hardware setting,
        // enrolled count and scan results the tests then drive.
        ShadowFingerprintManager fingerprints = (ShadowFingerprintManager) Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        LoginManager.getInstance().setSyncEnabled(true);
        return fingerprints;
    }

    @Test
    public void wrongFingerShowsErrorRightOneUnlocks() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowFingerprintManager fingerprints = fingerprintUnlockOn(app);

        Intent intent = new Intent(app, MayflyLockActivity.class).putExtra("_pkgName", "com.example.mail");
        MayflyLockActivity lock = Robolectric.buildActivity(MayflyLockActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // A failed scan must show the fingerprint error toast and leave the lock up; only the
        // later good scan finishes the activity.
        fingerprints.authenticationFails();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.fingerprint_error), ShadowToast.getTextOfLatestToast());
        assertFalse(lock.isFinishing());

        fingerprints.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lock.isFinishing());
    }

    @Test
    public void passwordCheckTakesARightFinger() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowFingerprintManager fingerprints = fingerprintUnlockOn(app);
        // A password must exist first; the entry activity then launches the password check with
        // the fingerprint extra set, and the test reads that from the next started intent.
        assertTrue(LoginManager.getInstance().login("1235", 0, "Your pet", "rex"));
        AppLockEntryActivity entry = Robolectric.buildActivity(AppLockEntryActivity.class).setup().get();
        Intent check = shadowOf(app).getNextStartedActivity();
        assertTrue(check.getBooleanExtra("extra_use_fingerprint", false));
        GateKeeperActivity gate = Robolectric.buildActivity(GateKeeperActivity.class, check).setup().get();

        fingerprints.authenticationFails();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(gate.isFinishing());

        fingerprints.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(gate.isFinishing());
        // The check must finish with result code 3. That code and the check's result intent are
        // fed back to the entry activity as if the check had returned, and the entry must then
        // start LockMainActivity.
        assertEquals(3, shadowOf(gate).getResultCode());
        shadowOf(entry).receiveResult(check, 3, shadowOf(gate).getResultIntent());
        assertEquals(LockMainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
