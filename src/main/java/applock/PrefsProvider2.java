/*
 * Gives the app-lock SharedPreferences from PrefsFactory: the set named "applock", or "applock_"
 * plus a name, e.g. "applock_theme" for "theme".
 */
package applock;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsProvider2 {

    public static SharedPreferences getPrefs(Context context) {
        return PrefsFactory.getPreferences(context, "applock");
    }

    public static SharedPreferences getNamedPrefs(Context context, String name) {
        return PrefsFactory.getPreferences(context, "applock_" + name);
    }
}
