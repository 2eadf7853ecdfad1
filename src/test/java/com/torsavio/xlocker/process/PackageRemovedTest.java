package com.torsavio.xlocker.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PackageRemovedTest extends AppProcess {

    @Test
    public void removedPackageLeavesTheList() throws Exception {
        ui.loadPackageInfoList();
        waitForScan(3);
        shadowOf(app.getPackageManager()).removePackage(APP_B);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + APP_B)));
        idle(0);
        assertEquals(2, ui.getLockedApps().size());
        assertFalse(ui.getLockedApps().contains(info(APP_B)));
    }
}
