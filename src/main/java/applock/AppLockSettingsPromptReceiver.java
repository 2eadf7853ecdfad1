/*
 * Receiver that refreshes the settings activity's feature right view when an
 * "applock_setting_prompt_changed" broadcast arrives.
 */
package applock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torsavio.xlocker.applock.ui.AppLockSettingsEntryActivity;

public class AppLockSettingsPromptReceiver extends BroadcastReceiver {
    final AppLockSettingsEntryActivity activity;

    public AppLockSettingsPromptReceiver(AppLockSettingsEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Null intents and other actions are ignored; the constant sits on the left of equals, so
        // a null action simply fails the check.
        if (intent != null && "applock_setting_prompt_changed".equals(intent.getAction())) {
            AppLockSettingsEntryActivity.refreshFeatureRightView(this.activity);
        }
    }
}
