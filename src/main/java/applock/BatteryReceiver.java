/*
 * Turns each battery-changed broadcast into a percentage and pushes it to the keyguard activity it
 * was built with; null intents and other actions are ignored.
 */
package applock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torsavio.xlocker.chargescreen.activities.KeyguardActivity;

/**
 * Keeps the charge screen's battery level current.
 */
public class BatteryReceiver extends BroadcastReceiver {
    final KeyguardActivity activity;

    public BatteryReceiver(KeyguardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            return;
        }
        int rawlevel = intent.getIntExtra("level", 0);
        int scale = intent.getIntExtra("scale", 100);
        // The level is scaled to percent: level 45 of scale 50 gives 45 * 100 / 50 = 90.
        KeyguardActivity.refreshCharge(activity, KeyguardActivity.setBatteryLevel(activity, rawlevel * 100 / scale));
    }
}
