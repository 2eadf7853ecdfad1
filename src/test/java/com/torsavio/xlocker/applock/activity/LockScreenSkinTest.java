/*
 * Sets a password with login mode 0 and opens the lock activity for one package. It checks that
 * the lock view's first child is the mayflya root view, that only the right password unlocks it,
 * and that the unlock is recorded under the exact package name. It then switches to PIN through
 * the password settings screen, playing both the password check and the new-PIN screen by feeding
 * their results back. Finally it checks that a freshly built lock activity shows the mayflyb root
 * view and takes only the new PIN.
 */
package com.torsavio.xlocker.applock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import applock.AppContext;
import applock.AppLockManager3;
import applock.LoginManager;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.imayfly.ILockHandle;
import com.torsavio.xlocker.applock.ui.AppLockPasswordSettingActivity;
import com.torsavio.xlocker.passwdsdkui.GateKeeperActivity;
import com.torsavio.xlocker.passwdsdkui.SetPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

// The lock screen shows the skin of the login mode, and only the right entry
// unlocks it, for its package alone; a switch to PIN in the password settings brings the PIN skin.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LockScreenSkinTest {

    /**
     * Builds a new lock activity for the same package on each call, and drains the main looper so
     * posted setup work has run before the skin is read.
     */
    private static MayflyLockActivity open(Application app) {
        Intent intent = new Intent(app, MayflyLockActivity.class).putExtra("_pkgName", "com.example.mail");
        MayflyLockActivity lock = Robolectric.buildActivity(MayflyLockActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return lock;
    }

    /**
     * Skips past started intents until one targets the given screen; one must be queued, because a
     * null intent from an empty queue throws a NullPointerException here.
     */
    private static Intent next(Application app, Class<?> screen) {
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedActivity();
        } while (!screen.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    private static View skin(MayflyLockActivity lock) {
        ViewGroup lockView = (ViewGroup) lock.findViewById(R.id.lock_view);
        return lockView.getChildAt(0);
    }

    /**
     * getDeclaredField looks only at the skin's own class, so this works only when that class
     * itself declares lockHandle; otherwise it throws NoSuchFieldException.
     */
    private static ILockHandle handle(View skin) throws Exception {
        Field field = skin.getClass().getDeclaredField("lockHandle");
        field.setAccessible(true);
        return (ILockHandle) field.get(skin);
    }

    @Test
    public void patternSkinThenPinSkin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        assertTrue(LoginManager.getInstance().login("1235", 0, "Your pet", "rex"));

        MayflyLockActivity lock = open(app);
        View pattern = skin(lock);
        assertTrue(pattern instanceof com.torsavio.xlocker.applock.locker.mayflya.ui.RootView);
        // A wrong entry returns false and, after the looper drains, leaves the activity open; the
        // right entry returns true and finishes it.
        assertFalse(handle(pattern).unlock("1478"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(lock.isFinishing());
        assertTrue(handle(pattern).unlock("1235"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lock.isFinishing());
        // Only the package unlocked counts as unlocked, not one whose name it contains
        assertTrue(AppLockManager3.getInstance().isUnlocked("com.example.mail"));
        assertFalse(AppLockManager3.getInstance().isUnlocked("com.example"));
        // Removing the shorter name must leave the longer name it prefixes still unlocked.
        AppLockManager3.getInstance().removeUnlockedApp("com.example");
        assertTrue(AppLockManager3.getInstance().isUnlocked("com.example.mail"));

        // switched to PIN in the password settings: the password check, then the new PIN
        AppLockPasswordSettingActivity settings = Robolectric.buildActivity(AppLockPasswordSettingActivity.class).setup().get();
        // Tapping the mode text starts the password check first. Feeding RESULT_OK with the
        // current password back to the settings screen makes it start the PIN setup with
        // extra_mode 1.
        settings.findViewById(R.id.mode_text).performClick();
        Intent check = next(app, GateKeeperActivity.class);
        shadowOf(settings).receiveResult(check, Activity.RESULT_OK, new Intent().putExtra("extra_password", "1235"));
        Intent set = next(app, SetPasswordActivity.class);
        assertEquals(1, set.getIntExtra("extra_mode", -1));
        // Returning mode 1 and a new password from the setup screen must take effect, so the next
        // lock activity shows the PIN skin and the old password no longer unlocks it.
        shadowOf(settings).receiveResult(set, Activity.RESULT_OK,
                new Intent().putExtra("extra_mode", 1).putExtra("extra_password", "2468"));
        lock = open(app);
        View pin = skin(lock);
        assertTrue(pin instanceof com.torsavio.xlocker.applock.locker.mayflyb.ui.RootView);
        assertFalse(handle(pin).unlock("1235"));
        assertTrue(handle(pin).unlock("2468"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lock.isFinishing());
    }
}
