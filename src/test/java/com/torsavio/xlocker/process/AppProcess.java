package com.torsavio.xlocker.process;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import applock.AppLockInfo;
import applock.AppLockManager;

/**
 * The host's part for the tests in this package. Each test class runs in its own JVM named as the
 * app's main process (src/test/app-process), since the app keeps its state in static singletons as
 * a process does; Robolectric binds the app's real services (robolectric.bindRealServices), so the
 * guard service and its binder join as on a device. Three apps are installed; the lock is switched
 * on and two apps are locked from the UI side, through the binder, as the settings and the app list
 * do.
 */
public abstract class AppProcess {
    static final String APP_A = "com.example.mail";
    static final String APP_B = "com.example.chat";
    static final String APP_C = "com.example.maps";
    static final String LAUNCHER = "com.android.launcher";
    static final String LOCK_SCREEN = "com.torsavio.xlocker.applock.activity.MayflyLockActivity";

    Application app;
    AppLockManager ui;

    @Before
    public void boot() throws Exception {
        app = RuntimeEnvironment.getApplication();
        idle(0);
        ui = AppLockManager.getInstance();
        for (String pkg : new String[] {APP_A, APP_B, APP_C}) {
            install(pkg);
        }
        ui.setAppLockEnabled(true);
        ui.lockApp(info(APP_A));
        ui.lockApp(info(APP_B));
        idle(0);
        started();
    }

    void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    static AppLockInfo info(String pkg) {
        AppLockInfo info = new AppLockInfo();
        info.packageName = pkg;
        return info;
    }

    static ActivityManager.RunningAppProcessInfo process(String pkg) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.processName = pkg;
        info.pkgList = new String[] {pkg};
        info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        return info;
    }

    private int uses;
    private final List<String> lockScreens = new ArrayList<>();

    /**
     * Brings pkg to the foreground as the usage stats report it, and lets the guard poll. A lock
     * screen started meanwhile comes to the front as the app's own package, as on a device.
     */
    void foreground(String pkg) {
        use(pkg);
        // the guard polls every 500 ms while it watches
        for (int ms = 0; ms < 1000; ms += 100) {
            idle(100);
            boolean shown = false;
            for (Intent intent : started()) {
                if (LOCK_SCREEN.equals(intent.getComponent().getClassName())) {
                    lockScreens.add(intent.getStringExtra("_pkgName"));
                    shown = true;
                }
            }
            if (shown) {
                use(app.getPackageName());
            }
        }
    }

    private void use(String pkg) {
        long now = System.currentTimeMillis();
        UsageStatsManager usm = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usm).addUsageStats(UsageStatsManager.INTERVAL_BEST, UsageStatsBuilder.newBuilder()
                .setPackageName(pkg).setFirstTimeStamp(now).setLastTimeStamp(now).setLastTimeUsed(now + ++uses).build());
    }

    /** The packages the lock screen was started for since the last call. */
    List<String> lockScreens() {
        List<String> pkgs = new ArrayList<>(lockScreens);
        lockScreens.clear();
        return pkgs;
    }

    /** The activities started since the last call, oldest first. */
    List<Intent> started() {
        List<Intent> intents = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            intents.add(0, i);
        }
        return intents;
    }

    void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for the app list scan, which runs on its own thread. */
    void waitForScan(int apps) throws InterruptedException {
        for (int i = 0; i < 250 && ui.getLockedApps().size() != apps; i++) {
            Thread.sleep(20);
            idle(0);
        }
    }
}
