package applock;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The one gateway to SharedPreferences files. The main process and the guard process share the
 * same files, so they are opened in multi-process mode.
 */
public final class PrefsFactory {

    public static SharedPreferences create(Context context, String name) {
        return getPreferences(context, name);
    }

    public static SharedPreferences getPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
    }

    public static SharedPreferences getNamedPrefs(Context context, String name) {
        return getPreferences(context, name);
    }
}
