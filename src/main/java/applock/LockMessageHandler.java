/*
 * A main-looper handler owned by AppLockManager2. It runs the posted RunningAppChecker and handles
 * MSG_REMOVE_UNLOCKED_APP, which carries a package name in obj and is sent by LockDelayCallback.
 */
package applock;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

class LockMessageHandler extends Handler {

    static final int MSG_REMOVE_UNLOCKED_APP = 1;
    final AppLockManager2 owner;

    LockMessageHandler(AppLockManager2 owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg == null) return;
        switch (msg.what) {
            case MSG_REMOVE_UNLOCKED_APP: {
                String packageName = (String) msg.obj;
                // For a non-empty package, the unlock record is dropped and the lock screen is
                // relaunched through onAppUnlocked with an empty class and flags of -1.
                if (!TextUtils.isEmpty(packageName)) {
                    AppLockManager3.getInstance().removeUnlockedApp(packageName);
                    owner.onAppUnlocked(packageName, "", -1);
                }
                break;
            }
            default:
                break;
        }
    }
}
