package com.torsavio.xlocker.process;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;

import com.torsavio.xlocker.applock.ui.AppUsageDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class UsageWarningTest extends AppProcess {

    @Test
    public void withoutUsageAccessTheUsageWarningOpens() {
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode("android:get_usage_stats", app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_IGNORED);
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.singletonList(process(APP_C)));
        idle(1000);
        shadowOf(am).setProcesses(new ArrayList<>());
        idle(1000);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AppUsageDialogActivity.class.getName(), intent.getComponent().getClassName());
    }
}
