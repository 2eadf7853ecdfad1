/*
 * On the reload app lock config action, refreshes the main tip of LockMainActivity.
 * AppLockSettingsReloadReceiver reacts to the same action by refreshing settings groups. Other
 * actions and null intents do nothing.
 */
package applock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torsavio.xlocker.applock.ui.LockMainActivity;

public class LockMainReloadReceiver extends BroadcastReceiver {
    final LockMainActivity activity;

    public LockMainReloadReceiver(LockMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && "com.torsavio.xlocker.action.ACTION_RELOAD_APP_LOCK_CONFIG".equals(intent.getAction())) {
            LockMainActivity.refreshMainTip(this.activity);
        }
    }
}
