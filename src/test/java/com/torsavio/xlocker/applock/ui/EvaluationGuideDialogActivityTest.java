/*
 * A fingerprint unlock on the lock activity should start EvaluationGuideDialogActivity when the
 * last showing is old enough. The test simulates that unlock with ShadowFingerprintManager and
 * searches the started intents for the prompt. Preferences written before the first unlock mark
 * the lock-mode tip as seen and put the last showing four days back. The test then opens the
 * prompt from the intent it found, and checks its texts and what its rate button starts and
 * stores.
 */
package com.torsavio.xlocker.applock.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;

import applock.AppContext;
import applock.LoginManager;
import applock.PrefsReader;
import applock.PrefsWriter;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.activity.MayflyLockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

// A fingerprint unlock on the lock screen opens the rate prompt when its last showing is over
// three days old, and the next unlock within three days does not; "rate" opens the store page and
// is remembered.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EvaluationGuideDialogActivityTest {

    /**
     * Each call builds a new lock activity for com.example.mail and reports a successful
     * authentication. It then takes started intents until it finds the prompt, returning it, or
     * returns null when the queue runs out. Intents queued after the prompt stay in the queue.
     */
    private static Intent fingerprintUnlock(Application app, ShadowFingerprintManager fingerprints) {
        Intent intent = new Intent(app, MayflyLockActivity.class).putExtra("_pkgName", "com.example.mail");
        Robolectric.buildActivity(MayflyLockActivity.class, intent).setup();
        // Idling first runs the work the activity posted while starting, before the shadow reports
        // success. The second idle runs what the unlock posts.
        shadowOf(Looper.getMainLooper()).idle();
        fingerprints.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started;
        while ((started = shadowOf(app).getNextStartedActivity()) != null) {
            if (EvaluationGuideDialogActivity.class.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
        }
        return null;
    }

    @Test
    public void fingerprintUnlockOpensPromptOncePerThreeDays() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        ShadowFingerprintManager fingerprints = (ShadowFingerprintManager) Shadow.extract(app.getSystemService(FingerprintManager.class));
        // Hardware is present and one fingerprint is enrolled.
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        LoginManager.getInstance().setSyncEnabled(true);
        // the lock-mode tip of the first unlock has been seen; the prompt was last shown four days ago
        PrefsWriter.setBoolean(app, "lock_mode_tip", true);
        // 4 * 24 * 3600 * 1000 gives 345,600,000 ms, four days before now, which is past the
        // three-day limit.
        PrefsWriter.setLong(app, "pref_evaluation_tip_shown_time", System.currentTimeMillis() - 4 * 24 * 3600 * 1000L);

        Intent prompt = fingerprintUnlock(app, fingerprints);
        assertNotNull(prompt);
        // The prompt carries type 2, which selects the fingerprint tip text checked below.
        assertEquals(2, prompt.getIntExtra("extra_type", 0));
        // The second unlock comes right after the first showing, so it finds no prompt.
        assertNull(fingerprintUnlock(app, fingerprints));

        EvaluationGuideDialogActivity activity = Robolectric.buildActivity(EvaluationGuideDialogActivity.class, prompt).setup().get();
        assertEquals(app.getString(R.string.evaluation_fingerprint_tip), activity.contentView.getText().toString());
        assertEquals(app.getString(R.string.rate_later), activity.leftButton.getText().toString());
        assertEquals(app.getString(R.string.rate), activity.middleButton.getText().toString());

        activity.middleButton.performClick();
        Intent market = shadowOf(app).getNextStartedActivity();
        // The data URI is built from the app's own package name.
        assertEquals("market://details?id=" + app.getPackageName(), market.getDataString());
        // The default of false makes this pass only if the click stored true.
        assertTrue(PrefsReader.getBoolean2(app, "pref_evaluation_tip_user_click_ok", false));
        assertTrue(activity.isFinishing());
    }
}
