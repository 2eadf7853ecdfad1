/*
 * Wraps sending broadcasts and registering or unregistering receivers, both local and global,
 * through the app context. Every exception is swallowed, so callers never see a failure. Local
 * calls go through LocalBroadcastManager. Global calls use the context directly and do nothing
 * until the application reports ready.
 */
package applock;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import com.torsavio.xlocker.applock.support.AppLockApplication;
import android.support.v4.content.LocalBroadcastManager;

public class BroadcastHelper {
    private static final String tag = BroadcastHelper.class.getSimpleName();

    public static void sendLocalBroadcast(Intent intent) {
        try {
            // LocalBroadcastManager delivers only within the current process, so receivers in the
            // app's other processes never see these intents.
            LocalBroadcastManager lbroadcast = LocalBroadcastManager.getInstance(AppContext.getAppContext());
            lbroadcast.sendBroadcast(intent);
        } catch (Exception e) {// unused
        }
    }

    public static void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter intentFilter) {
        try {
            LocalBroadcastManager lbroadcast = LocalBroadcastManager.getInstance(AppContext.getAppContext());
            lbroadcast.registerReceiver(receiver, intentFilter);
        } catch (Exception e) {// unused
        }
    }

    public static void unregisterLocalReceiver(BroadcastReceiver receiver) {
        try {
            LocalBroadcastManager lbroadcast = LocalBroadcastManager.getInstance(AppContext.getAppContext());
            lbroadcast.unregisterReceiver(receiver);
        } catch (Exception e) {// unused
        }
    }

    public static void sendGlobalBroadcast(Intent intent) {
        try {
            // Before the application is ready the intent is dropped, with no signal to the caller.
            if (!AppLockApplication.isReady()) {
                return;
            }
            AppContext.getAppContext().sendBroadcast(intent);
        } catch (Exception e) {// unused
        }

    }

    public static void registerGlobalReceiver(BroadcastReceiver receiver, IntentFilter intentFilter) {
        try {
            // A receiver passed before readiness is never registered, so it hears nothing unless
            // it is registered again after startup.
            if (!AppLockApplication.isReady()) {
                return;
            }
            AppContext.getAppContext().registerReceiver(receiver, intentFilter);
        } catch (Exception e) {// unused
        }
    }

    public static void unregisterGlobalReceiver(BroadcastReceiver receiver) {
        try {
            if (!AppLockApplication.isReady()) {
                return;
            }
            // Context.unregisterReceiver throws IllegalArgumentException for a receiver that was
            // never registered, and the catch below absorbs it.
            AppContext.getAppContext().unregisterReceiver(receiver);
        } catch (Exception e) {// unused
        }
    }
}
