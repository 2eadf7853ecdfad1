package com.torsavio.xlocker.process;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ForegroundLockTest extends AppProcess {

    @Test
    public void lockedAppInTheForegroundGetsTheLockScreen() {
        foreground(LAUNCHER);
        foreground(APP_A);
        assertEquals(Collections.singletonList(APP_A), lockScreens());
        foreground(APP_C);
        assertEquals(Collections.emptyList(), lockScreens());
    }
}
