/*
 * Opens KeyguardActivity in response to power-connected, power-disconnected and boot broadcasts.
 * It acts only when cloud config item 2 exists with defOpen set and the PREF_CHARGESCREEN_ENABLE
 * preference is on, which defaults to true. onReceive builds the launch intent and stores the
 * broadcast action in it as the "action" extra. startKeyguardIfAllowed then reads that extra back
 * and checks it against the current charging state, so a broadcast whose action disagrees with the
 * battery state starts nothing.
 */
package com.torsavio.xlocker.chargescreen.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import applock.AppContext;
import applock.DateUtils;
import applock.CloudConfigItem;
import applock.CloudConfigManager;
import applock.PrefsReader;

import com.torsavio.xlocker.chargescreen.activities.KeyguardActivity;

public class PowerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        CloudConfigItem item = CloudConfigManager.getInstance().getItem(2);
        if(item != null && item.defOpen){
        	boolean mChargeEnabled = PrefsReader.getBoolean2(AppContext.getContext(), "PREF_CHARGESCREEN_ENABLE", true);
            if (intent != null && mChargeEnabled) {
                String action = intent.getAction();
                if (Intent.ACTION_POWER_CONNECTED.equals(action)
                        || Intent.ACTION_POWER_DISCONNECTED.equals(action)
                        || Intent.ACTION_BOOT_COMPLETED.equals(action)) {
                    Intent mIntent = new Intent(context, KeyguardActivity.class);
                    // NEW_TASK is needed to start an activity from a receiver's context, and
                    // SINGLE_TOP reuses a keyguard already on top instead of stacking a second
                    // one.
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    mIntent.putExtra("action", action);
                    startKeyguardIfAllowed(context, mIntent);
                }
            }        	
        }
    }

    private void startKeyguardIfAllowed(Context cxt, Intent intent) {
        boolean charging = DateUtils.isCharging(cxt.getApplicationContext());
        String action = intent.getStringExtra("action");
        if (!TextUtils.isEmpty(action)) {
            // Disconnect needs charging false, while connect and boot need it true; e.g. a
            // disconnect broadcast while isCharging still reports true starts nothing.
            if (!charging && action.equals(Intent.ACTION_POWER_DISCONNECTED)) {
                cxt.startActivity(intent);
            } else if (charging &&
                    (action.equals(Intent.ACTION_POWER_CONNECTED) || action.equals(Intent.ACTION_BOOT_COMPLETED))) {
                cxt.startActivity(intent);
            }
        }
    }
}
