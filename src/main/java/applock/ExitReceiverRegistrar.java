package applock;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

/**
 * Manages registration and handling of the global broadcast receiver for exit events.
 */
public class ExitReceiverRegistrar {

    private BroadcastReceiver exitReceiver = new ExitReceiver(this);

    public ExitReceiverRegistrar() {
        IntentFilter ifFilter = new IntentFilter();
        ifFilter.addAction("com.torsavio.xlocker.action.ACTION_APP_LOCK_EXIT_UI_PROCESS");
        BroadcastHelper.registerGlobalReceiver(exitReceiver, ifFilter);
    }
}
