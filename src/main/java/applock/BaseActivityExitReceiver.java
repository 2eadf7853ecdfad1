/*
 * Finishes the bound activity when the prepare-exit UI process action is broadcast, so each
 * activity that registered one closes. Other actions and null intents are ignored.
 */
package applock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torsavio.xlocker.applock.ui.base.BaseActivity;

public class BaseActivityExitReceiver extends BroadcastReceiver {
    final BaseActivity activity;

    public BaseActivityExitReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && "com.torsavio.xlocker.action.ACTION_PREPARE_EXIT_UI_PROCESS".equals(intent.getAction())) {
            this.activity.finish();
        }
    }
}
