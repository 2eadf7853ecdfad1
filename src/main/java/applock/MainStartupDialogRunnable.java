/*
 * When run, builds the startup dialog with a new MainGuideDialogFactory and shows it unless the
 * factory chose none.
 */
package applock;

import com.torsavio.xlocker.applock.ui.AppLockMainActivity;

public class MainStartupDialogRunnable implements Runnable {

    //-------------- data --------------
    final AppLockMainActivity activity;

    public MainStartupDialogRunnable(AppLockMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CommonDialog dialog = new MainGuideDialogFactory(activity).createStartupDialog();
        // Null means that no startup dialog applies on this run.
        if (dialog != null) {
            dialog.show();
        }
    }

}
