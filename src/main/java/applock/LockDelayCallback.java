/*
 * A proximity listener created by scheduleLockDelayed for one package. Whenever the reading
 * changes while that package is not the current app, it (re)schedules a MSG_REMOVE_UNLOCKED_APP
 * message 500 ms ahead.
 */
package applock;

import android.os.Message;

class LockDelayCallback implements ProximityListener {

    final AppLockManager2 owner;
    final String packageName;

    LockDelayCallback(AppLockManager2 owner, String packageName) {
        this.owner = owner;
        this.packageName = packageName;
    }

    @Override
    public void onProximityChanged(float value) {
        if (!AppLockManager3.getInstance().isCurrentApp(packageName)) {
            // Reset timeout
            owner.handler.removeMessages(LockMessageHandler.MSG_REMOVE_UNLOCKED_APP);
            Message msg = owner.handler.obtainMessage(LockMessageHandler.MSG_REMOVE_UNLOCKED_APP);
            msg.obj = packageName;
            // Call lock after a delay
            owner.handler.sendMessageDelayed(msg, 500L);
        }
    }
}
