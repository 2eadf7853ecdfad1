package com.torsavio.xlocker.process;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import applock.AppLockManager2;

@RunWith(RobolectricTestRunner.class)
public class LockCommandTest extends AppProcess {

    @Test
    public void lockCommandStartsTheLockScreen() {
        AppLockManager2.sendLockCommand(APP_B);
        idle(0);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LOCK_SCREEN, intent.getComponent().getClassName());
        assertEquals(APP_B, intent.getStringExtra("_pkgName"));
        assertEquals(3, intent.getIntExtra("lock_status", 0));
    }
}
