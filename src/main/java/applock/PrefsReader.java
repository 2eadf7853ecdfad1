/*
 * Typed getters over the "applock" preferences that recover when a key holds a value of another
 * type. Each getter first asks for its own type; if that throws, as SharedPreferences does with
 * ClassCastException on a type mismatch, it reads the entry another way, converts it when it can,
 * falls back to the default otherwise, and writes the result back with PrefsWriter so later reads
 * of the key succeed at once.
 */
package applock;

import android.content.Context;
import android.text.TextUtils;

public class PrefsReader {

    public static int getInt2(Context context, String key, int defaultValue) {
        int intValue;
        try {
            intValue = PrefsProvider2.getPrefs(context).getInt(key, defaultValue);
        } catch (RuntimeException e) {
            String strValue = PrefsProvider2.getPrefs(context).getString(key, null);
            if (!TextUtils.isEmpty(strValue) && TextUtils.isDigitsOnly(strValue)) {
                // A digit string beyond int range, such as "99999999999", falls back to
                // defaultValue.
                try {
                    intValue = Integer.valueOf(strValue);
                } catch (NumberFormatException nfe) {
                    intValue = defaultValue;
                }
            } else {
                intValue = defaultValue;
            }
            // The entry is rewritten as an int, even when the result is just the default.
            PrefsWriter.setInt(context, key, intValue);
        }
        return intValue;
    }

    public static long getLong2(Context context, String key, long defaultValue) {
        long longValue;
        try {
            longValue = PrefsProvider2.getPrefs(context).getLong(key, defaultValue);
        } catch (RuntimeException e) {
            String strValue = PrefsProvider2.getPrefs(context).getString(key, null);
            // Same digit-only rule as getInt2; a digit string beyond long range gives
            // defaultValue.
            if (!TextUtils.isEmpty(strValue) && TextUtils.isDigitsOnly(strValue)) {
                try {
                    longValue = Long.valueOf(strValue);
                } catch (NumberFormatException nfe) {
                    longValue = defaultValue;
                }
            } else {
                longValue = defaultValue;
            }
            PrefsWriter.setLong(context, key, longValue);
        }

        return longValue;
    }

    public static boolean getBoolean2(Context context, String key, boolean defaultValue) {
        boolean booleanValue;
        try {
            booleanValue = PrefsProvider2.getPrefs(context).getBoolean(key, defaultValue);
        } catch (RuntimeException e) {
            String strValue = PrefsProvider2.getPrefs(context).getString(key, null);
            // Matched without case, so "TRUE" gives true.
            if ("true".equalsIgnoreCase(strValue) || "false".equalsIgnoreCase(strValue)) {
                booleanValue = Boolean.valueOf(strValue);
            } else if (!TextUtils.isEmpty(strValue) && TextUtils.isDigitsOnly(strValue)) {
                // A digit string is true when it has a non-zero digit: "0" and "000" give false,
                // "10" gives true.
                booleanValue = !strValue.replace("0", "").isEmpty();
            } else {
                booleanValue = defaultValue;
            }
            PrefsWriter.setBoolean(context, key, booleanValue);
        }
        return booleanValue;
    }

    public static String getString2(Context context, String key, String defaultValue) {
        String stringValue;
        try {
            stringValue =  PrefsProvider2.getPrefs(context).getString(key, defaultValue);
        } catch (RuntimeException e) {
            // The fallback tries int, then long, then boolean; only all-digit text is kept, so a
            // stored 7 becomes "7", while -7 or a boolean's "true" gives defaultValue.
            String strValue = readOtherAsString(context, key);
            if (!TextUtils.isEmpty(strValue) && TextUtils.isDigitsOnly(strValue)) {
                stringValue = strValue;
            } else {
                stringValue = defaultValue;
            }
            PrefsWriter.setString(context, key, stringValue);
        }
        return stringValue;
    }

    private static String readOtherAsString(Context context, String key) {
        try {
            // Each probe has its own try because a type mismatch throws; null means no probe
            // matched.
            return String.valueOf(PrefsProvider2.getPrefs(context).getInt(key, 0));
        } catch (RuntimeException e) {
            // not an int
        }
        try {
            return String.valueOf(PrefsProvider2.getPrefs(context).getLong(key, 0L));
        } catch (RuntimeException e) {
            // not a long
        }
        try {
            return String.valueOf(PrefsProvider2.getPrefs(context).getBoolean(key, false));
        } catch (RuntimeException e) {
            return null;
        }
    }

}
