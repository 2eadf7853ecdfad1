/*
 * Handles OK on the settings entry screen's dialog. It always dismisses dialog 2, but only for
 * entry type 1 does it also finish the activity and reset the package password, as
 * SettingsBackKeyListener does.
 */
package applock;

import android.view.View;

import com.torsavio.xlocker.applock.ui.AppLockSettingsEntryActivity;

public class SettingsDialogOkListener implements View.OnClickListener {

    final AppLockSettingsEntryActivity activity;

    public SettingsDialogOkListener(AppLockSettingsEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dismissDialog(2);
        // Other entry types keep the activity open after the dialog closes.
        if (1 ==
                AppLockSettingsEntryActivity.getEntryType(activity)) {
            activity.finish();
            AppLockManager.getInstance().resetPassword(
                    AppLockSettingsEntryActivity.getActPackage(activity));
        }
    }

}
