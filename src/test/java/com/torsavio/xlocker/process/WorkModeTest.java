package com.torsavio.xlocker.process;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import applock.AppLockManager3;

@RunWith(RobolectricTestRunner.class)
public class WorkModeTest extends AppProcess {

    @Test
    public void unlockedAppStaysUnlockedUntilTheWorkModeRelocksIt() throws Exception {
        // mode 1 with resume time 0: unlocked until the screen goes off
        ui.setLockMode(1);
        foreground(LAUNCHER);
        foreground(APP_A);
        assertEquals(Collections.singletonList(APP_A), lockScreens());
        AppLockManager3.getInstance().recordUnlockedApp(APP_A, "");
        foreground(APP_C);
        foreground(APP_A);
        assertEquals(Collections.emptyList(), lockScreens());
        // the app in front is locked again as the screen comes back on
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        foreground(APP_A);
        assertEquals(Collections.singletonList(APP_A), lockScreens());

        // mode 0: locked again as soon as another app comes between
        ui.setLockMode(0);
        AppLockManager3.getInstance().recordUnlockedApp(APP_A, "");
        foreground(APP_C);
        foreground(APP_A);
        assertEquals(Collections.singletonList(APP_A), lockScreens());
    }
}
