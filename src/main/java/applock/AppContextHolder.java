package applock;

import android.content.Context;

/**
 * The guard process's context for the screen-state registries, set by TopAppMonitor.init.
 */
public final class AppContextHolder {
    public static Context context;
}
