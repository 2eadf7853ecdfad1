package com.torsavio.xlocker.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.BatteryManager;

import com.torsavio.xlocker.applock.support.AppLockApplication;
import com.torsavio.xlocker.chargescreen.activities.KeyguardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import applock.AppLockConstants2;
import applock.BundlePaths;
import applock.CloudConfigManager;
import applock.PrefsProvider2;
import applock.PrefsReader;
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

        // domain.dat of this (English) build matches, and the answer is cached
        assertTrue(AppLockConstants2.enabled);
        assertTrue(PrefsProvider2.getNamedPrefs(app, "domain").getBoolean("pref_domain_value", false));
        // the manifest's integer version is recorded with the install time
        assertEquals(112, PrefsReader.getInt2(app, "Pref_Plugin_Current_Version", 0));
        assertTrue(PrefsReader.getLong2(app, "applock_install_time", 0L) > 0);
        // rn_bundle.zip is installed under files/applock/rn
        File bundle = new File(BundlePaths.getBundleFilePath());
        for (int i = 0; i < 250 && (!bundle.isFile() || CloudConfigManager.getInstance().getItem(2) == null); i++) {
            Thread.sleep(20);
        }
        assertTrue(bundle.getPath(), bundle.isFile());

        // With the default cloud config, power connected while charging opens the charge screen
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        // the system delivers the broadcast to the receivers the manifest declares for it
        Intent power = new Intent(Intent.ACTION_POWER_CONNECTED);
        for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(power, 0)) {
            ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).newInstance()).onReceive(app, power);
        }
        assertEquals(KeyguardActivity.class.getName(), started().get(0).getComponent().getClassName());
    }
}
