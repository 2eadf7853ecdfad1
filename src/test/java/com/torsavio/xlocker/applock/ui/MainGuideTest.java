/*
 * Tests the first-entry screens. The first test sets up two installed apps with one locked, opens
 * the main list and waits for the dialog of locked apps. It then confirms that dialog and checks
 * the flag that keeps it from showing again. The second test opens the first-run guide twice: its
 * enter button must start AppLockEntryActivity and finish, while its close button must just
 * finish.
 */
package com.torsavio.xlocker.applock.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import applock.AppLockManager3;
import applock.CommonDialog;
import applock.PrefsReader;

import com.torsavio.xlocker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * On the first entry the main screen shows, once, the dialog of the apps that are now locked.
 * The first-run guide goes on to the password gate or just closes.
 */
@RunWith(RobolectricTestRunner.class)
public class MainGuideTest {

    @Test
    public void presetDialogOnFirstEntry() {
        // The singletons are cleared first, so apps installed and locked here are the only ones
        // the guard scans.
        ListHost.newProcess();
        ListHost.installApp("com.example.mg.bank", "Bank");
        ListHost.installApp("com.example.mg.alpha", "Alpha");
        AppLockManager3.getInstance().lockApp("com.example.mg.bank");
        // Waits until the manager's getLockedApps list holds 2 entries.
        ListHost.startGuard(2);
        ActivityController<LockMainActivity> controller = Robolectric.buildActivity(LockMainActivity.class).setup();
        LockMainActivity activity = controller.get();
        // Moves the main looper's clock 700 ms ahead, so a dialog the activity posts with a delay
        // gets shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));

        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // the dialog of the locked apps
        assertTrue(dialog.findViewById(R.id.icon_container) != null);
        dialog.getButtonBar().getButtonOK().performClick();
        assertFalse(dialog.isShowing());
        // Confirming stores this flag, which limits the dialog to the first entry.
        assertTrue(PrefsReader.getBoolean2(activity, "pref_preset_app_dlg_shown", false));
        controller.pause().stop().destroy();
    }

    @Test
    public void guideEntersOrCloses() {
        Application app = RuntimeEnvironment.getApplication();
        AppLockMainGuideActivity guide = Robolectric.buildActivity(AppLockMainGuideActivity.class).setup().get();
        guide.findViewById(R.id.main_guide_enter).performClick();
        // The enter intent is removed from the queue here, so the check after close sees only what
        // close started.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AppLockEntryActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());

        AppLockMainGuideActivity again = Robolectric.buildActivity(AppLockMainGuideActivity.class).setup().get();
        again.findViewById(R.id.main_guide_close).performClick();
        // null means the close button started no activity at all.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(again.isFinishing());
    }
}
