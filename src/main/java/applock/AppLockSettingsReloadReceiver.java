/*
 * Refreshes the settings groups of the entry activity when the reload app lock config action is
 * received.
 */
package applock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torsavio.xlocker.applock.ui.AppLockSettingsEntryActivity;

public class AppLockSettingsReloadReceiver extends BroadcastReceiver {
    final AppLockSettingsEntryActivity activity;

    public AppLockSettingsReloadReceiver(AppLockSettingsEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Null intents, null actions and every other action are ignored, because the string
        // constant is compared against the action.
        if (intent != null && "com.torsavio.xlocker.action.ACTION_RELOAD_APP_LOCK_CONFIG".equals(intent.getAction())) {
            AppLockSettingsEntryActivity.refreshSettingGroups(this.activity);
        }
    }
}
