/*
 * Closes the usage dialog and finishes its activity on any key event, key down and key up alike.
 * It returns false, so the event is not marked handled.
 */
package applock;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.torsavio.xlocker.applock.ui.AppUsageDialogActivity;

public class AppUsageDialogKeyListener implements DialogInterface.OnKeyListener {
    final AppUsageDialogActivity activity;

    public AppUsageDialogKeyListener(AppUsageDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        dialog.dismiss();
        this.activity.finish();
        return false;
    }
}
