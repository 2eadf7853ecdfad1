/*
 * Click handler that dismisses managed dialog 1 on the settings entry activity, leaving the
 * service state unchanged.
 */
package applock;

import android.view.View;

import com.torsavio.xlocker.applock.ui.AppLockSettingsEntryActivity;

public class AppLockSettingsCancelListener implements View.OnClickListener {
    final AppLockSettingsEntryActivity activity;

    public AppLockSettingsCancelListener(AppLockSettingsEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.dismissDialog(1);
    }
}
