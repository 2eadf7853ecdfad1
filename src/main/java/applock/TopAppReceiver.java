package applock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * "ACTION_TOP_APP_CHANGE_FORCE_NOTIFY" (from AppLockManager2.notifyTopAppChange): sets whether the
 * next polls notify even when the top app is unchanged.
 */
final class TopAppReceiver extends BroadcastReceiver {
    final TopAppMonitor monitor;

    TopAppReceiver(TopAppMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        monitor.forceNotify = intent.getBooleanExtra("INTENT_EXTRA_FORCE_NOTIFY", false);
    }
}
