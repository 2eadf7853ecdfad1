/*
 * Confirms the work-mode radio dialog. It stores the checked position as the work mode index,
 * applies it and dismisses dialog 2.
 */
package applock;

import android.view.View;

import com.torsavio.xlocker.applock.ui.AppLockSettingsEntryActivity;

public class AppLockSettingsConfirmListener implements View.OnClickListener {
    final AppLockSettingsEntryActivity activity;
    final RadioListView dialog;

    public AppLockSettingsConfirmListener(AppLockSettingsEntryActivity activity, RadioListView dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AppLockSettingsEntryActivity.setWorkModeIndex(this.activity, this.dialog.getCheckedPosition());
        AppLockSettingsEntryActivity.applyWorkMode(this.activity);
        this.activity.dismissDialog(2);
        // Entry type 1 also finishes the activity, then resets the password for the package the
        // activity holds.
        if (1 == AppLockSettingsEntryActivity.getEntryType(this.activity)) {
            this.activity.finish();
            AppLockManager.getInstance().resetPassword(AppLockSettingsEntryActivity.getActPackage(this.activity));
        }
    }
}
