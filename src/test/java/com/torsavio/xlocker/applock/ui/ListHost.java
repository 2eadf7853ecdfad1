package com.torsavio.xlocker.applock.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import applock.AppInitializer;
import applock.AppLockManager;
import applock.AppLockManager3;
import applock.InstalledAppScanner;

import com.torsavio.xlocker.applock.service.AppLockGuardService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.function.BooleanSupplier;

/**
 * The host's part for the app list and settings tests: launchable apps in the PackageManager, and
 * the guard service created and bound as Android would, with the app list scanned as the app does
 * at start.
 */
public final class ListHost {

    static void installApp(String pkg, String label) {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ApplicationInfo ai = new ApplicationInfo();
        ai.packageName = pkg;
        ai.nonLocalizedLabel = label;
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = ai;
        pm.installPackage(pi);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }

    /**
     * The main process's start as the app does it there (the test JVM does not carry the
     * process name): its init, the guard bound, the installed apps scanned.
     */
    /** A new process: no singleton of an earlier test's application is left. */
    static void newProcess() {
        AppLockManager.getInstance().release();
        forget(InstalledAppScanner.class);
        forget(AppLockManager3.class);
    }

    static void startGuard(final int apps) {
        AppInitializer.initMainProcess();
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, AppLockGuardService.class).setAction("com.torsavio.xlocker.guard.binder");
        AppLockGuardService guard = Robolectric.buildService(AppLockGuardService.class, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, AppLockGuardService.class), guard.onBind(bind));
        AppLockManager.getInstance().loadPackageInfoList();
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return AppLockManager.getInstance().getLockedApps().size() == apps;
            }
        });
    }

    private static void forget(Class singleton) {
        try {
            java.lang.reflect.Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (background work included), at most 5 s. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
