/*
 * Handles plugin-loading broadcasts for IndividualListActivity. When the "_what" extra is 1, it
 * dismisses the AppLockManager4 loading dialog and forwards to the setting entry for the package
 * named in the "_pkg" extra. Any other value, including a missing extra that defaults to 0,
 * finishes the activity.
 */
package applock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.torsavio.xlocker.applock.activity.IndividualListActivity;

public class PluginLoadingReceiver extends BroadcastReceiver {
    final IndividualListActivity activity;

    public PluginLoadingReceiver(IndividualListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(!TextUtils.isEmpty(action) && action.equals("com.torsavio.xlocker.PluginLoading")) {
            int what = intent.getIntExtra("_what", 0);
            if(what != 1) {
                activity.finish();
            } else {
                String packageName = intent.getStringExtra("_pkg");
                AppLockManager4.getInstance().dismissDialog();
                IndividualListActivity.forwardToSettingEntry(activity, packageName);
            }
        }

    }
}
