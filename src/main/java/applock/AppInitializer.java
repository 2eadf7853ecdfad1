/*
 * Bootstraps the app according to the process it runs in. The main-thread handler is always
 * installed first. The main process then posts deferred background setup and starts its managers,
 * while the guard process only enables job services. Any other process gets just the handler.
 */
package applock;

import android.os.Handler;
import android.os.Looper;

/**
 * Orchestrates app bootstrapping based on process type.
 */
public class AppInitializer {
    public static void initApp() {
        DaemonHandler.setMainHandler(new Handler(Looper.getMainLooper()));
        if (ProcessChecker.isMainProcess()) {
            initMainProcess();
        } else if (ProcessChecker.isGuardProcess()) {
            initGuardProcess();
        }
    }

    public static void initMainProcess() {
        DaemonHandler.postDaemon(new DeferredInit());
        initCommon();
        RedPointManager.getInstance().init();
        CloudConfigManager.getInstance().loadConfigAsync();
        ReportEvents.reportUiStartup();
    }

    public static void initGuardProcess() {
        JobSchedulerHelper.enableJobServices(AppContext.getContext());
        ReportEvents.reportGuardStartup();
    }

    private static void initCommon() {
        LockStateManager.getInstance().initProximityLock();
        AppVersionUtils.checkPluginVersionUpdate();
    }
}
