/*
 * Listens for broadcasts on behalf of the main app lock screen and refreshes its top tip when the
 * reload-config action arrives.
 */
package applock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torsavio.xlocker.applock.ui.AppLockMainActivity;

public class ConfigReloadReceiver extends BroadcastReceiver {

    final AppLockMainActivity activity;

    public ConfigReloadReceiver(AppLockMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or any other action is ignored.
        if (intent != null
                && "com.torsavio.xlocker.action.ACTION_RELOAD_APP_LOCK_CONFIG"
                .equals(intent.getAction())) {
            AppLockMainActivity.updateMainTipFor(activity);
        }
    }

}
