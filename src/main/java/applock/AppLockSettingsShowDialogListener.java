/*
 * Opens managed dialog 2, which AppLockSettingsConfirmListener dismisses. It skips this when the
 * activity is finishing, because showing a dialog on a finishing activity can fail.
 */
package applock;

import android.view.View;

import com.torsavio.xlocker.applock.ui.AppLockSettingsEntryActivity;

public class AppLockSettingsShowDialogListener implements View.OnClickListener {
    final AppLockSettingsEntryActivity activity;

    public AppLockSettingsShowDialogListener(AppLockSettingsEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!this.activity.isFinishing()) {
            this.activity.showDialog(2);
        }
    }
}
