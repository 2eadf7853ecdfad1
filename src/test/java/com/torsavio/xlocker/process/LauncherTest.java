package com.torsavio.xlocker.process;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import applock.LoginManager;

import com.torsavio.xlocker.applock.ui.AppLockEntryActivity;
import com.torsavio.xlocker.applock.ui.LockMainActivity;
import com.torsavio.xlocker.passwdsdkui.GateKeeperActivity;
import com.torsavio.xlocker.passwdsdkui.SetPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The launcher leads a new user to password setup, and later asks for the password.
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    private static Intent launch(Application app) {
        Robolectric.buildActivity(AppLockEntryActivity.class).setup();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void firstRunSetsUpThenAsks() {
        Application app = RuntimeEnvironment.getApplication();
        AppLockEntryActivity entry = Robolectric.buildActivity(AppLockEntryActivity.class).setup().get();
        Intent set = shadowOf(app).getNextStartedActivity();
        assertEquals(SetPasswordActivity.class.getName(), set.getComponent().getClassName());
        shadowOf(entry).receiveResult(set, Activity.RESULT_OK, new Intent().putExtra("extra_mode", 0)
                .putExtra("extra_password", "1235").putExtra("extra_question", "Your pet").putExtra("extra_answer", "rex"));
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(LockMainActivity.class.getName(), main.getComponent().getClassName());

        Intent check = launch(app);
        assertEquals(GateKeeperActivity.class.getName(), check.getComponent().getClassName());
        assertEquals(LoginManager.getInstance().getAppKey(), check.getStringExtra("extra_password_alias"));
    }
}
