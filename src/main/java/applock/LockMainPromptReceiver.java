/*
 * Rebuilds the main activity's title bar when the setting prompt changed broadcast arrives.
 * AppLockSettingsPromptReceiver reacts to the same action in the settings entry activity.
 */
package applock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torsavio.xlocker.applock.ui.LockMainActivity;

public class LockMainPromptReceiver extends BroadcastReceiver {
    final LockMainActivity activity;

    public LockMainPromptReceiver(LockMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && "applock_setting_prompt_changed".equals(intent.getAction())) {
            this.activity.initTitleBar();
        }
    }
}
