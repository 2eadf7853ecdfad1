package com.torsavio.xlocker.applock.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import applock.AppContext;
import applock.LoginManager;

import com.torsavio.xlocker.passwdsdkui.GateKeeperActivity;
import com.torsavio.xlocker.passwdsdkui.SetPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// C1, C2: the launcher leads a new user to password setup, and later asks for the password.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LauncherTest {

    private static Intent launch(Application app) {
        Robolectric.buildActivity(AppLockEntryActivity.class).setup();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void firstRunSetsUpThenAsks() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        assertEquals(SetPasswordActivity.class.getName(), launch(app).getComponent().getClassName());

        LoginManager.getInstance().login("1235", 0, "Your pet", "rex");
        Intent check = launch(app);
        assertEquals(GateKeeperActivity.class.getName(), check.getComponent().getClassName());
        assertEquals(LoginManager.getInstance().getAppKey(), check.getStringExtra("extra_password_alias"));
    }
}
