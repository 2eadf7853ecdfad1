/*
 * Opens the lock activity for one package with a password set, then picks each of the four items
 * in the lock screen's popup menu and checks what it does. Items 0, 2 and 3 each start an activity
 * that carries the locked package's name, and item 1 flips the AppLockManager3 gesture-track flag.
 * The test runs with native graphics so text layouts have real heights for the row-size check in
 * choose.
 */
package com.torsavio.xlocker.applock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import applock.AppContext;
import applock.AppLockManager3;
import applock.LoginManager;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.ui.AppLockEntryActivity;
import com.torsavio.xlocker.applock.ui.AppLockSettingsEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

// The lock screen's menu (pattern mode): forgot password, trace, lock mode, cancel lock.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LockScreenMenuTest {

    /**
     * Takes the newest window known to WindowManagerGlobal as the popup. From the first title view
     * in it, it climbs until the current view's parent has at least 4 children, and treats that
     * parent as the item column. It returns the next activity the application started, or null
     * when the item started none.
     */
    private static Intent choose(MayflyLockActivity lock, int position) {
        lock.findViewById(R.id.screen_more_bar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        java.util.List<View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        // the popup's rows stand in one column; each row's click chooses its item
        View row = windows.get(windows.size() - 1).findViewById(applock.CommonViewIds.common_row_title);
        while (((ViewGroup) row.getParent()).getChildCount() < 4) {
            row = (View) row.getParent();
        }
        View item = ((ViewGroup) row.getParent()).getChildAt(position);
        // the item's words fit its row
        android.widget.TextView title = (android.widget.TextView) item.findViewById(applock.CommonViewIds.common_row_title);
        // getLayout().getHeight() is the height the laid-out text needs, and the title view must
        // be at least that tall.
        org.junit.Assert.assertTrue(title.getHeight() >= title.getLayout().getHeight());
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void menuItemsDoWhatTheySay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        LoginManager.getInstance().login("1235", 0, "Your pet", "rex");
        Intent intent = new Intent(app, MayflyLockActivity.class).putExtra("_pkgName", "com.example.mail");
        MayflyLockActivity lock = Robolectric.buildActivity(MayflyLockActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // each item first looks the app up in the whitelist fwp.ini, which ships empty
        app.getAssets().open("fwp.ini").close();
        Intent forgot = choose(lock, 0);
        assertEquals(ForgetPasswordActivity.class.getName(), forgot.getComponent().getClassName());
        assertEquals("com.example.mail", forgot.getStringExtra("extra_package"));

        // Item 1 is checked as a change from whatever the flag held before, so the test holds
        // whichever way the flag starts.
        boolean hidden = AppLockManager3.getInstance().isNotTrackGesture();
        choose(lock, 1);
        assertNotEquals(hidden, AppLockManager3.getInstance().isNotTrackGesture());

        Intent settings = choose(lock, 2);
        assertEquals(AppLockSettingsEntryActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("com.example.mail", settings.getStringExtra("act_pkg"));

        Intent entry = choose(lock, 3);
        assertEquals(AppLockEntryActivity.class.getName(), entry.getComponent().getClassName());
        assertEquals("com.example.mail", entry.getStringExtra("extra_package"));
    }
}
