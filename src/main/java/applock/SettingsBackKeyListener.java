/*
 * Handles back on the settings entry screen's dialog. It dismisses dialog 2, finishes the activity
 * and resets the password for the activity's package through AppLockManager.
 */
package applock;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.torsavio.xlocker.applock.ui.AppLockSettingsEntryActivity;

public class SettingsBackKeyListener implements DialogInterface.OnKeyListener {

    final AppLockSettingsEntryActivity activity;

    public SettingsBackKeyListener(AppLockSettingsEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface alertDialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity.dismissDialog(2);
            activity.finish();
            AppLockManager.getInstance().resetPassword(
                    AppLockSettingsEntryActivity.getActPackage(activity));
        }
        // Returning true consumes every key, so the dialog's own handling never sees any key, back
        // included.
        return true;
    }

}
