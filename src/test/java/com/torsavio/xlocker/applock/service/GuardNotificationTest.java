/*
 * Checks the foreground state of AppLockGuardService and of the FakeService it starts, using
 * Robolectric's service shadows. Creating the guard must leave it in the foreground under
 * notification id 1 and queue a start of FakeService. Creating FakeService from that queued intent
 * must show it taking id 1, stopping its foreground state and stopping itself. The guard's
 * foreground state is read again at the end to show it is not affected.
 */
package com.torsavio.xlocker.applock.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import applock.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowService;

// The guard service runs in the foreground with notification 1, and FakeService takes the
// same id and removes the notification while the guard stays up.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GuardNotificationTest {

    @Test
    public void guardRunsInForegroundAndFakeServiceHidesTheNotification() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        AppLockGuardService guard = Robolectric.buildService(AppLockGuardService.class).create().get();
        ShadowService shadowGuard = shadowOf(guard);
        assertEquals(1, shadowGuard.getLastForegroundNotificationId());
        assertNotNull(shadowGuard.getLastForegroundNotification());
        assertFalse(shadowGuard.isForegroundStopped());

        // The start that the guard queued during onCreate is taken from the application's
        // started-service queue and built by hand, since Robolectric does not launch it.
        Intent next = shadowOf(app).getNextStartedService();
        assertEquals(FakeService.class.getName(), next.getComponent().getClassName());
        FakeService fake = Robolectric.buildService(FakeService.class, next).create().get();
        assertEquals(1, shadowOf(fake).getLastForegroundNotificationId());
        assertTrue(shadowOf(fake).isForegroundStopped());
        assertTrue(shadowOf(fake).isStoppedBySelf());
        assertFalse(shadowGuard.isForegroundStopped());
    }
}
