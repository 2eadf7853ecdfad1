package com.torsavio.xlocker.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.torsavio.xlocker.applock.service.AppLockGuardService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.Permission;
import java.time.Duration;

import applock.AppLockManager3;
import applock.ProcessChecker;

/**
 * Runs in a JVM named as the guard process (src/test/guard-process). The host starts the guard
 * service as the system does for the Application's startService. The guard's self-stop is
 * System.exit, which a security manager turns into an exception here.
 */
@RunWith(RobolectricTestRunner.class)
public class GuardStopTest {
    static class Exit extends SecurityException {
        Exit() {
            super("exit");
        }
    }

    Application app;

    @Before
    public void startGuard() {
        app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(AppLockGuardService.class, new Intent(app, AppLockGuardService.class)).create().startCommand(0, 1);
        idle(0);
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new Exit();
            }
        });
    }

    @After
    public void stopTrap() {
        System.setSecurityManager(null);
    }

    @Test
    public void guardStopsItselfWhenTheLockIsOffOrTheListEmpty() {
        assertTrue(ProcessChecker.isGuardProcess());
        // the UI leaves (LockMainActivity.onDestroy) while apps are locked: the guard stays
        AppLockManager3.getInstance().lockApp("com.example.mail");
        assertNull(leaveUi());

        // with the lock off it stops itself 8 s later
        AppLockManager3.getInstance().setEnabled(false);
        assertNull(leaveUi());
        assertEquals("exit", exitWithin(200));
    }

    /** Sends what the main screen sends as it closes, and waits a little less than 8 s. */
    String leaveUi() {
        app.sendBroadcast(new Intent("com.torsavio.xlocker.action.ACTION_APP_LOCK_CHECK_PROCESS_STATE"));
        return exitWithin(7900);
    }

    String exitWithin(long millis) {
        try {
            idle(millis);
            return null;
        } catch (RuntimeException e) {
            for (Throwable t = e; t != null; t = t.getCause()) {
                if (t instanceof Exit) {
                    return t.getMessage();
                }
            }
            throw e;
        }
    }

    void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
