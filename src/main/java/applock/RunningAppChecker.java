/*
 * Decides whether a foreground package needs the lock screen and reports through
 * LockStateListener2. Each checkPackage calls onLockRequiredTask, then onLockRequired or
 * onUnlocked, then onForeground. The remembered foregroundPackage suppresses repeated locks for
 * the same package until requestRecheck sets the pending flag. run rechecks the remembered
 * package.
 */
package applock;

import android.app.ActivityManager;
import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class RunningAppChecker implements Runnable {

   private static final String TAG = RunningAppChecker.class.getSimpleName();
   /**
    * Lets the current foreground package be evaluated once more; shouldLock consumes it.
    */
   private final AtomicBoolean recheckPending = new AtomicBoolean();
   private LockStateListener2 listener = null;
   private String foregroundPackage;


   public RunningAppChecker(LockStateListener2 listener) {
      this.listener = listener;
   }

   @Override
   public void run() {
      // Rechecks the remembered package with an empty class name.
      this.checkPackage(foregroundPackage, "");
   }

   public void requestRecheck() {
      this.recheckPending.set(true);
   }

   public void checkPackage(String packageName, String className) {
      if(!TextUtils.isEmpty(packageName)) {
         if(this.listener != null) {
            this.listener.onLockRequiredTask(packageName, className, null);
         }

         this.notifyLockState(packageName, className, null);
         if(this.listener != null) {
            this.listener.onForeground(packageName);
         }

      }
   }

   private void notifyLockState(String packageName, String className, ActivityManager.RunningTaskInfo taskInfo) {
      boolean locked = this.shouldLock(packageName);
      if(this.listener != null) {
         if(locked) {
            this.listener.onLockRequired(packageName, className, -1);
         } else {
            this.listener.onUnlocked(packageName, className, -1);
         }

      }
   }

   /**
    * Locks only when locking is enabled with a non-empty list and the package is listed as locked
    * but is not the current app. The package must also be new in the foreground or have a recheck
    * pending, and must not already be unlocked. With foreground a and no recheck, checking a
    * returns false. After requestRecheck it is evaluated and the flag cleared, even if a turns out
    * already unlocked.
    */
   private boolean shouldLock(String packageName) {
      boolean result = false;
      if(AppLockManager3.getInstance().isEnabled() && !AppLockManager3.getInstance().isLockedListEmpty() && !AppLockManager3.getInstance().isCurrentApp(packageName) && AppLockManager3.getInstance().isLocked(packageName) && (!packageName.equals(this.foregroundPackage) || this.recheckPending.get())) {
         if(packageName.equals(this.foregroundPackage)) {
            this.recheckPending.set(false);
         }

         if(!AppLockManager3.getInstance().isUnlocked(packageName)) {
            result = true;
         } else {
            result = false;
         }
      }

      return result;
   }

   /**
    * checkPackage never updates this; callers must set it.
    */
   public void setForegroundPackage(String pkg) {
      this.foregroundPackage = pkg;
   }
}
