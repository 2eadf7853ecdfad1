/*
 * Broadcast receiver bound to one MayflyLockActivity. It finishes the lock when it receives the
 * activity's UNLOCK_ACTION broadcast and ignores every other action.
 */
package applock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torsavio.xlocker.applock.activity.MayflyLockActivity;

public class MayflyLockReceiver extends BroadcastReceiver {
    final MayflyLockActivity activity;

    public MayflyLockReceiver(MayflyLockActivity activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(MayflyLockActivity.UNLOCK_ACTION.equals(action)) {
            MayflyLockActivity.finishLock(this.activity);
        }

    }
}
