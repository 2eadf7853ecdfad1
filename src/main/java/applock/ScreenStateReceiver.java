/*
 * Relays screen broadcasts to the ProximityLockManager: screen-off calls unregisterSensor,
 * screen-on calls registerSensor, and any other action is ignored.
 */
package applock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Keeps the proximity sensor off while the screen is off.
 */
class ScreenStateReceiver extends BroadcastReceiver {
    final ProximityLockManager manager;

    ScreenStateReceiver(ProximityLockManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Calling equals on the constant lets an intent with no action fall through.
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            manager.unregisterSensor();
        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            manager.registerSensor();
        }
    }
}
