/*
 * Drives MayflyLockActivity from messages sent to its handler. Codes 1, 5 and 7 finish the lock.
 * Code 6 reports a fingerprint error with a toast and a vibration. Code 3 builds the lock screen
 * from SkinManager2's current skin, and finishes the lock instead when that skin is missing or
 * invalid. Code 2, code 4, any other code and a null message are ignored.
 */
package applock;

import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.widget.Toast;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.activity.MayflyLockActivity;

public class MayflyLockHandler extends Handler {
    final MayflyLockActivity activity;

    public MayflyLockHandler(MayflyLockActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        if(msg != null) {
            switch(msg.what) {
                case 1:
                    MayflyLockActivity.finishLock(this.activity);
                    break;
                case 2:
                default:
                    break;
                case 3:
                    // Code 3 replaces the activity's controller with a new one built from the
                    // current skin, the activity's root layout, handler, locked package and lock
                    // status.
                    SkinContext currentSkin = SkinManager2.getInstance().getCurrentSkin();
                    if(currentSkin != null && currentSkin.isValid()) {
                        MayflyLockActivity.setController(this.activity, new LockScreenController(currentSkin, MayflyLockActivity.getRootLayout(this.activity), MayflyLockActivity.getHandler(this.activity), MayflyLockActivity.getLockPackage(this.activity), MayflyLockActivity.getLockStatus(this.activity)));
                        // The new controller is resumed at once only when the activity is already
                        // in the resumed state.
                        if(MayflyLockActivity.isResumed(this.activity)) {
                            MayflyLockActivity.getController(this.activity).resume();
                        }

                        // A controller without content finishes the lock, but the steps below
                        // still run: the old view is released and start is dispatched anyway.
                        if(!MayflyLockActivity.getController(this.activity).hasContent()) {
                            MayflyLockActivity.finishLock(this.activity);
                        }

                        // The previous lock screen view, if there is one, is released before the
                        // new controller starts.
                        if(MayflyLockActivity.getLockScreenView(this.activity) != null) {
                            MayflyLockActivity.getLockScreenView(this.activity).release();
                        }

                        MayflyLockActivity.getController(this.activity).dispatchStart(null);
                        ReportFacade.reportItemValue(28, 1);
                        ReportEvents.reportLockScreen();
                    } else {
                        MayflyLockActivity.finishLock(this.activity);
                    }
                    break;
                case 4:
                    break;
                case 5:
                    MayflyLockActivity.finishLock(this.activity);
                    break;
                case 6:
                    // The toast uses the application context, so it does not depend on the
                    // activity; 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(AppContext.getContext(), R.string.fingerprint_error, 0).show();
                    this.vibrate2();
                    break;
                case 7:
                    MayflyLockActivity.finishLock(this.activity);
            }
        }

    }

    public void vibrate2() {
        // "vibrator" is the Context.VIBRATOR_SERVICE name, and the device vibrates for 300 ms.
        // Calling vibrate needs the VIBRATE permission.
        Vibrator v = (Vibrator)AppContext.getContext().getSystemService("vibrator");
        v.vibrate(300L);
    }
}
