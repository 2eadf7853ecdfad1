package applock;

import android.content.Context;
import android.text.TextUtils;

/**
 * Each getter recovers when the key holds another type, because the typed get throws
 * ClassCastException. It reads the value as a string, converts it and rewrites it with the right
 * type, so later reads succeed directly.
 */
public class PrefsReader {

    public static int getInt2(Context context, String key, int defaultValue) {
        int intValue;
        try {
            intValue = PrefsProvider2.getPrefs(context).getInt(key, defaultValue);
        } catch (RuntimeException e) {
            String strValue = PrefsProvider2.getPrefs(context).getString(key, null);
            // Only plain digit strings convert: "42" gives 42. "" and "-1" fall back to
            // defaultValue, which is then written over the old value.
            if (!TextUtils.isEmpty(strValue) && TextUtils.isDigitsOnly(strValue)) {
                // A digit string beyond int range, such as "99999999999", makes Integer.valueOf
                // throw from inside the catch block.
                intValue = Integer.valueOf(strValue);
            } else {
                intValue = defaultValue;
            }
            PrefsWriter.setInt(context, key, intValue);
        }
        return intValue;
    }

    /**
     * Same recovery as getInt2, converting with Long.valueOf.
     */
    public static long getLong2(Context context, String key, long defaultValue) {
        long longValue;
        try {
            longValue = PrefsProvider2.getPrefs(context).getLong(key, defaultValue);
        } catch (RuntimeException e) {
            String strValue = PrefsProvider2.getPrefs(context).getString(key, null);
            if (!TextUtils.isEmpty(strValue) && TextUtils.isDigitsOnly(strValue)) {
                longValue = Long.valueOf(strValue);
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
            if (!TextUtils.isEmpty(strValue) && TextUtils.isDigitsOnly(strValue)) {
                booleanValue = Boolean.valueOf(strValue);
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
            String strValue = PrefsProvider2.getPrefs(context).getString(key, null);
            if (!TextUtils.isEmpty(strValue) && TextUtils.isDigitsOnly(strValue)) {
                stringValue = strValue;
            } else {
                stringValue = defaultValue;
            }
            PrefsWriter.setString(context, key, stringValue);
        }
        return stringValue;
    }

}
