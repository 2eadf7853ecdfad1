package applock;

import android.content.Context;
import android.content.res.Resources;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * Device helpers for the lock views and the request parameters.
 */
public final class DeviceUtils {

    /** The smaller of the screen width and height, in pixels. */
    public static int getMinScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return Math.min(dm.widthPixels, dm.heightPixels);
    }

    /** The height of the navigation bar, 0 when the device shows none. */
    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        int showId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (showId <= 0 || !res.getBoolean(showId)) {
            return 0;
        }
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** The SIM's country code, "" when unknown. */
    public static String getSimCountry() {
        try {
            TelephonyManager tm = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            String country = tm.getSimCountryIso();
            return country != null ? country : "";
        } catch (Exception e) {
            return "";
        }
    }

    /** A short vibration on wrong input. */
    public static void vibrate3(Context context) {
        try {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(300L);
        } catch (Exception e) {
        }
    }
}
