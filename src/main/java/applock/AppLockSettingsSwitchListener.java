/*
 * Handles a click on the app lock switch. If the switch reads checked, dialog 1 is shown, and its
 * confirm button disables the service. Otherwise enableService(true) runs at once.
 */
package applock;

import android.view.View;

import com.torsavio.xlocker.applock.ui.AppLockSettingsEntryActivity;

public class AppLockSettingsSwitchListener implements View.OnClickListener {
    final AppLockSettingsEntryActivity activity;

    public AppLockSettingsSwitchListener(AppLockSettingsEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppLockSettingsEntryActivity.getAppLockSwitch(this.activity).isChecked()) {
            this.activity.showDialog(1);
        } else {
            AppLockSettingsEntryActivity.enableService(this.activity, true);
        }
    }
}
