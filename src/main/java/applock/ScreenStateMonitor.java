/*
 * Broadcast receiver in the guard process that forwards screen on and off to the screen listener
 * lists, and package added and removed to AppEventBus. Nothing arrives until init registers it.
 */
package applock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * The source of screen on/off and package added/removed events in the guard process: these
 * broadcasts can only be received by a receiver registered at run time.
 */
final class ScreenStateMonitor extends BroadcastReceiver {

    public void init(Context context) {
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        context.registerReceiver(this, screenFilter);

        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a "package:" data URI and match only a filter with that scheme,
        // which is why they use a filter apart from the screen actions.
        packageFilter.addDataScheme("package");
        context.registerReceiver(this, packageFilter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            ScreenOnListeners.dispatchScreenOn(intent);
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            ScreenOffListeners.dispatchScreenOff(intent);
        } else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            AppEventBus.dispatchPackageAdded(intent);
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            // Any other action is ignored.
            AppEventBus.dispatchPackageRemoved(intent);
        }
    }
}
