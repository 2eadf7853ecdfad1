package com.torsavio.xlocker.process;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ForegroundLockTest extends AppProcess {

    @Test
    public void lockedAppInTheForegroundGetsTheLockScreen() throws Exception {
        // the first switch after apps are locked: sent once the guard's session connects
        foreground(APP_A);
        assertEquals(Collections.singletonList(APP_A), lockScreens());
        foreground(APP_C);
        assertEquals(Collections.emptyList(), lockScreens());
        // the lock turned off and on in the settings drops the session; the next switch binds again
        ui.setAppLockEnabled(false);
        idle(1000);
        ui.setAppLockEnabled(true);
        foreground(APP_B);
        assertEquals(Collections.singletonList(APP_B), lockScreens());
    }
}
