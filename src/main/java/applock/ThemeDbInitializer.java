/*
 * Process-wide singleton that sets up theme storage. It installs a ThemeProvider, seeds default
 * themes once according to a pref flag, and then initializes ThemeInfoCache and AppLockCache. init
 * posts this work to the daemon thread and returns true at once, so callers cannot learn when
 * setup ends or whether it succeeded.
 */
package applock;

import android.content.Context;
import android.content.SharedPreferences;

public class ThemeDbInitializer {

    private final String tag = ThemeDbInitializer.class.getSimpleName();

    private final String initKey = "theme_db_init";

    /**
     * volatile, so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private volatile static ThemeDbInitializer instance;


    /**
     * Set by ThemeDbInitTask after both steps have run. Once it is true, later init calls post
     * nothing.
     */
    boolean initialized = false;

    private ThemeDbInitializer() {

    }

    public static ThemeDbInitializer getInstance() {

        if (null == instance) {
            synchronized (ThemeDbInitializer.class) {
                if (null == instance) {
                    instance = new ThemeDbInitializer();
                }
            }
        }

        return instance;
    }


    public boolean init(Context context) {

        if (!initialized) {
            initialized = false;
            DaemonHandler.postDaemon(new ThemeDbInitTask(this, context));
        }

        return true;
    }

    final boolean initDataCaches(Context context) {
        boolean flag = ThemeInfoCache.getInstance().init(context);
        // Short-circuit: AppLockCache is initialized only when ThemeInfoCache.init returned true.
        flag = flag && AppLockCache.getInstance().init(context);

        return flag;
    }

    final boolean initProviderAndPrefs(Context context) {

        // ThemeDbInitTask runs this before initDataCaches, so the provider holder is ready before
        // the caches initialize.
        ProviderHolder.getInstance().setProvider(new ThemeProvider()).init(context);

        boolean flag = true;

        SharedPreferences prefs = PrefsProvider2.getPrefs(AppContext.getContext());
        if (null != prefs) {

            // Defaults are loaded only when the key is missing or false. The key is written after
            // loading, so if loadDefaultThemes throws, the key stays unset and the next run tries
            // again.
            if (!prefs.getBoolean(initKey, false)) {

                DefaultThemeLoader.loadDefaultThemes();
                prefs.edit().putBoolean(initKey, true).apply();
            }
            flag = true;
        }

        // The result is true whether or not the prefs were available.
        return flag;
    }
}
