package applock;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Time helpers (day index, hour window, the no-ads period after install) and a safe bitmap decode.
 */
public final class TimeUtils {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /** Ads stay hidden for the first day after install (pref "applock_install_time"). */
    private static final long NO_ADS_AFTER_INSTALL = DAY_MILLIS;

    public static Bitmap decodeBitmap(Resources res, int resId) {
        try {
            return BitmapFactory.decodeResource(res, resId);
        } catch (Throwable t) {
            return null;
        }
    }

    public static boolean shouldHideAds() {
        long installTime = PrefsReader.getLong2(AppContext.getContext(), "applock_install_time", 0L);
        long now = currentTime();
        return installTime > 0 && now >= installTime && now - installTime < NO_ADS_AFTER_INSTALL;
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    /** Days since the epoch in local time. */
    public static long toDayIndex(long millis) {
        return (millis + TimeZone.getDefault().getOffset(millis)) / DAY_MILLIS;
    }

    /** True when the current local hour is in [fromHour, toHour). */
    public static boolean isWithinHours(int fromHour, int toHour) {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour >= fromHour && hour < toHour;
    }
}
