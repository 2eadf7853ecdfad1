package com.torsavio.xlocker.process;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.ui.AppUsageDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import applock.CommonDialog;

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

        // "Turn on" opens the usage access settings, with the guide over them
        AppUsageDialogActivity warning = Robolectric.buildActivity(AppUsageDialogActivity.class, intent).setup().get();
        ((CommonDialog) AppUsageDialogActivity.getDialog(warning)).getButtonBar().getButtonOK().performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        List<View> views = windows.getViews();
        TextView guide = (TextView) ((ViewGroup) views.get(views.size() - 1)).getChildAt(0);
        assertEquals(app.getString(R.string.applock_guide_app_usage_content), guide.getText().toString());
    }
}
