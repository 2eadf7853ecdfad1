package applock;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.BatteryManager;

import java.text.DateFormat;
import java.util.Date;

/**
 * Date line and charging state of the charge screen.
 */
public class DateUtils {

    /**
     * Today's date in the full style of the resources' locale, e.g. "Wednesday, December 16, 2026".
     */
    public static String getFormattedDate(Resources res) {
        return DateFormat.getDateInstance(DateFormat.FULL, res.getConfiguration().locale).format(new Date());
    }

    /**
     * Reads the sticky battery broadcast. Charging or full counts as charging; no broadcast yet
     * counts as not charging.
     */
    public static boolean isCharging(Context context) {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return false;
        }
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }
}
