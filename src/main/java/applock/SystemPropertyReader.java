package applock;

import android.text.TextUtils;

/**
 * Reads Android system properties (android.os.SystemProperties, a hidden class) by reflection.
 */
public class SystemPropertyReader {

    /**
     * Null when the property is unset or cannot be read.
     */
    public static String get(String key) {
        Object value = ReflectUtils.invokeStaticMethod("android.os.SystemProperties", "get", new Class[]{String.class}, key);
        if (value instanceof String && !TextUtils.isEmpty((String) value)) {
            return (String) value;
        }
        return null;
    }
}
