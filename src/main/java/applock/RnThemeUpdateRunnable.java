/*
 * Runnable that clears the activity's dev menu pending flag by setting it to false, on whatever
 * thread runs it.
 */
package applock;

import com.torsavio.xlocker.applock.ui.RnThemeActivity;

public class RnThemeUpdateRunnable implements Runnable {
    final RnThemeActivity activity;

    public RnThemeUpdateRunnable(RnThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RnThemeActivity.setDevMenuPending(this.activity, false);
    }
}
