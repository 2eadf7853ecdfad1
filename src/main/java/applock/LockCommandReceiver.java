/*
 * Receives the "applock.lockAppFromCommand" broadcasts that AppLockManager2.sendLockCommand sends
 * and opens MayflyLockActivity for the named package with a lock status taken from the intent.
 */
package applock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.torsavio.xlocker.applock.activity.MayflyLockActivity;

class LockCommandReceiver extends BroadcastReceiver {

    final AppLockManager2 owner;

    LockCommandReceiver(AppLockManager2 owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra gives null, and a null intent keeps "". TextUtils.isEmpty rejects both.
        String packageName = "";
        int status = 0;
        if (intent != null) {
            packageName = intent.getStringExtra("extra_package_name");
            status = intent.getIntExtra("lock_status", 0);
        }
        if (!TextUtils.isEmpty(packageName)) {
            // Command 0 launches with status 3 and command 1 with status 1; other values are
            // dropped.
            switch (status) {
                case 0:
                    MayflyLockActivity.startLockWithStatus(packageName, 3);
                    break;
                case 1:
                    MayflyLockActivity.startLockWithStatus(packageName, 1);
                    break;
                default:
                    break;
            }
        }
    }
}
