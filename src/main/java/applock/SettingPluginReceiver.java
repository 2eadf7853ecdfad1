/*
 * Listens for the plugin setting broadcast on behalf of SettingEntryActivity. When the "_what"
 * extra is 1, it reports item 27 with value 1. It then finishes the activity unless the activity's
 * plugin package is a radio skin, in which case the activity stays open. Any other value,
 * including the default 0, does nothing.
 */
package applock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.torsavio.xlocker.applock.activity.SettingEntryActivity;

public class SettingPluginReceiver extends BroadcastReceiver {
    final SettingEntryActivity activity;

    public SettingPluginReceiver(SettingEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if(!TextUtils.isEmpty(action) && action.equals("com.torsavio.xlocker.plugin.setting")) {
            int what = intent.getIntExtra("_what", 0);
            if (what == 1) {
                ReportFacade.reportItemValue(27, 1);
                if (!AppLockPrefs.isRadioSkin(SettingEntryActivity.getPluginPackage(activity))) {
                    activity.finish();
                }
            }
        }
    }
}
