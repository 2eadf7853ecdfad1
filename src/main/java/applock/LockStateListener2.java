/*
 * Callbacks RunningAppChecker uses to report a foreground package and whether it needs locking.
 */
package applock;

import android.app.ActivityManager;

public interface LockStateListener2 {
   void onUnlocked(String pkg, String cls, int mode);

   void onForeground(String pkg);

   void onLockRequired(String pkg, String cls, int mode);

   void onLockRequiredTask(String pkg, String cls, ActivityManager.RunningTaskInfo taskInfo);
}
