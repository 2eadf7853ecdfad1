package applock;

import android.os.Build;

/**
 * Platform version checks for the image cache.
 */
public class ApiLevel {

    public static boolean hasFroyo() {
        return Build.VERSION.SDK_INT >= 8;
    }

    public static boolean hasGingerbread() {
        return Build.VERSION.SDK_INT >= 9;
    }
}
