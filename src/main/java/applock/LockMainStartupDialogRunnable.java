/*
 * Builds a trigger guide dialog from the activity's current intent and shows it when one is
 * returned; a null result shows nothing.
 */
package applock;

import com.torsavio.xlocker.applock.ui.LockMainActivity;

public class LockMainStartupDialogRunnable implements Runnable {
    final LockMainActivity activity;

    public LockMainStartupDialogRunnable(LockMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SafeDialog dialog = new TriggerGuideDialogManager(this.activity).handleIntent(this.activity.getIntent());
        if (dialog != null) {
            dialog.show();
        }
    }
}
