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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

// H2: fingerprint unlock on the lock screen through the platform FingerprintManager.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FingerprintUnlockTest {

    @Test
    public void wrongFingerShowsErrorRightOneUnlocks() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        ShadowFingerprintManager fingerprints = (ShadowFingerprintManager) Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        LoginManager.getInstance().setSyncEnabled(true);

        Intent intent = new Intent(app, MayflyLockActivity.class).putExtra("_pkgName", "com.example.mail");
        MayflyLockActivity lock = Robolectric.buildActivity(MayflyLockActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        fingerprints.authenticationFails();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.fingerprint_error), ShadowToast.getTextOfLatestToast());
        assertFalse(lock.isFinishing());

        fingerprints.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lock.isFinishing());
    }
}
