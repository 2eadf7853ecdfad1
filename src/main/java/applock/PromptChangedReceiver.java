/*
 * Refreshes the red dot on the main screen when the prompt-changed action arrives. A null intent
 * or any other action is ignored.
 */
package applock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torsavio.xlocker.applock.ui.AppLockMainActivity;

public class PromptChangedReceiver extends BroadcastReceiver {

    final AppLockMainActivity activity;

    public PromptChangedReceiver(AppLockMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null
                && "applock_setting_prompt_changed"
                .equals(intent.getAction())) {
            AppLockMainActivity.refreshRedDotFor(activity);
        }
    }

}
