package com.torsavio.xlocker.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torsavio.xlocker.applock.support.AppLockApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import applock.ProcessChecker;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppProcess {

    @Test
    public void bootsInMainProcessLoadsTheAppListAndTheGuardAnswers() throws Exception {
        assertTrue(app instanceof AppLockApplication);
        assertTrue(ProcessChecker.isMainProcess());
        // the session opened at boot reaches the guard's binder both ways
        assertTrue(ui.isAppLockEnabled());
        ui.setLockMode(0);
        assertEquals(0, ui.getLockMode());
        ui.setResumeTime(60000);
        assertEquals(60, ui.getResumeTime());

        ui.loadPackageInfoList();
        waitForScan(3);
        assertEquals(3, ui.getLockedApps().size());
        assertEquals(2, ui.getEnabledApps().size());
        assertTrue(ui.getEnabledApps().contains(info(APP_A)));
        assertFalse(ui.getEnabledApps().contains(info(APP_C)));
    }
}
