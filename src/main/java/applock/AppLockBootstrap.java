/*
 * Sets up the app lock feature once per process through a lazily created singleton bound to the
 * application context. init() writes default preferences, runs the plugin version check, resets
 * the skin and starts an asynchronous cloud config load. It then initializes the screen-state,
 * top-app and reporting helpers with the stored context, and finally creates the lock controller,
 * which stays null until init() runs.
 */
package applock;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 启动类
 */
public final class AppLockBootstrap {
    private final Context context;
    private TopAppMonitor appStateTracker = new TopAppMonitor();
    private AppLockController lockScreen;
    final private ScreenStateMonitor screenStateMonitor = new ScreenStateMonitor();
    private final ReportingHelper reportingHelper = new ReportingHelper();

    private AppLockBootstrap(Context context) {
        this.context = context;
    }

    private static AppLockBootstrap instance;
    /**
     * The whole null check runs inside the class lock, so concurrent first calls still create a
     * single instance.
     */
    public static AppLockBootstrap getInstance() {
        synchronized (AppLockBootstrap.class) {
            if (instance == null) {
                Context c = AppContext.getAppContext();
                instance = new AppLockBootstrap(c);
            }
        }
        return instance;
    }

    public void init() {
        // default app lock settings
        ensureDefaultSettings();
        // record status
        initReporting();

        SkinManager2.getInstance().reset();
        CloudConfigManager.getInstance().loadConfigAsync();

        // screen state monitor
        screenStateMonitor.init(context);
        // top app
        appStateTracker.init(context);
        // reporting
        reportingHelper.init(context);
        lockScreen = new AppLockController(context);
    }

    /**
     * True is written only for keys that are absent, so a value already stored, including false,
     * is kept.
     */
    public void ensureDefaultSettings() {
        SharedPreferences prefs = PrefsProvider2.getPrefs(context);
        if (!prefs.contains("app_lock_enabled")) {
            PrefsWriter.setBoolean(context,
                    "app_lock_enabled", true);
        }
        if (!prefs.contains("app_lock_capture_theft_enable")) {
            PrefsWriter.setBoolean(context,
                    "app_lock_capture_theft_enable", true);
        }
    }

    public void initReporting() {
        AppVersionUtils.checkPluginVersionUpdate();
    }
}
