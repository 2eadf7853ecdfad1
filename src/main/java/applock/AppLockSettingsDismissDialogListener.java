/*
 * Confirm button of dialog 1: turns the lock service off through enableService(false), then
 * dismisses dialog 1. AppLockSettingsSwitchListener is what shows dialog 1.
 */
package applock;

import android.view.View;

import com.torsavio.xlocker.applock.ui.AppLockSettingsEntryActivity;

public class AppLockSettingsDismissDialogListener implements View.OnClickListener {
    final AppLockSettingsEntryActivity activity;

    public AppLockSettingsDismissDialogListener(AppLockSettingsEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppLockSettingsEntryActivity.enableService(this.activity, false);
        this.activity.dismissDialog(1);
    }
}
