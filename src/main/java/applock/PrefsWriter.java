/*
 * Writes single typed values into the "applock" preferences. Each setter opens an editor, puts one
 * key and calls commit, which writes synchronously and blocks the caller until done; the commit
 * result is ignored.
 */
package applock;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsWriter {

    public static void setString(Context context, String key, String value) {
        SharedPreferences prefs = PrefsProvider2.getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void setBoolean(Context context, String key, boolean value) {
        SharedPreferences prefs = PrefsProvider2.getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void setLong(Context context, String key, long value) {
        SharedPreferences prefs = PrefsProvider2.getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static void setInt(Context context, String key, int value) {
        SharedPreferences prefs = PrefsProvider2.getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        // PrefsReader also calls these setters to rewrite entries it has converted.
        editor.putInt(key, value);
        editor.commit();
    }
}
