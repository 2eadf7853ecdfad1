/*
 * Daemon-thread task that runs the initializer's two setup steps in order, provider and prefs
 * first and data caches second, then marks the initializer done. The flag is set even when either
 * step returns false.
 */
package applock;

import android.content.Context;

class ThemeDbInitTask implements Runnable {

    final ThemeDbInitializer initializer;
    final Context context;

    ThemeDbInitTask(ThemeDbInitializer initializer, Context context) {
        this.initializer = initializer;
        this.context = context;
    }

    public void run() {
        initializer.initProviderAndPrefs(context);
        initializer.initDataCaches(context);
        initializer.initialized = true;
    }
}
