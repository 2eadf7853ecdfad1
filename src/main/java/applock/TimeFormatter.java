/*
 * Formats a timestamp as a clock time following the system 12/24-hour setting, prefixing month and
 * day unless the time falls today. For example, five past two in the afternoon today prints
 * "14:05" in 24-hour mode and "02:05" plus the locale's PM marker in 12-hour mode.
 */
package applock;

import android.content.ContentResolver;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFormatter {

    public static String formatTime(long timeStamp) {
        if (is24HourFormat()) {
            return format24Hour(timeStamp);
        }
        return format12Hour(timeStamp);
    }

    public static String format24Hour(long timeStamp) {
        String pattern;
        if (DateUtils.isToday(timeStamp)) {
            pattern = "HH:mm";
        } else {
            pattern = "MM/dd HH:mm";
        }
        // A new SimpleDateFormat per call, so no formatter state is shared between threads.
        return new SimpleDateFormat(pattern).format(new Date(timeStamp));
    }

    public static String format12Hour(long timeStamp) {
        String pattern;
        if (DateUtils.isToday(timeStamp)) {
            pattern = "hh:mm a";
        } else {
            pattern = "MM/dd hh:mm a";
        }
        return new SimpleDateFormat(pattern).format(new Date(timeStamp));
    }

    public static boolean is24HourFormat() {
        ContentResolver cv = AppContext.getContext().getContentResolver();
        String strTimeFormat = android.provider.Settings.System.getString(cv, android.provider.Settings.System.TIME_12_24);
        // An unset setting counts as 12-hour.
        return (strTimeFormat != null) && strTimeFormat.equals("24");
    }
}
