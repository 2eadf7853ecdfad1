/*
 * Turns RunningAppChecker callbacks into AppLockManager2 actions. A lock-required app gets the
 * lock screen. Foreground changes cancel the checker's pending run and reset capture attempts. An
 * app the user has unlocked arms proximity-based relocking.
 */
package applock;

import android.app.ActivityManager;

class AppLockTaskListener implements LockStateListener2 {

    final AppLockManager2 owner;

    AppLockTaskListener(AppLockManager2 owner) {
        this.owner = owner;
    }

    /**
     * The task-info variant takes no action.
     */
    @Override
    public void onLockRequiredTask(String packageName, String className, ActivityManager.RunningTaskInfo runningTaskInfo) {

    }

    @Override
    public void onLockRequired(String packageName, String className, int flags) {
        // Shows the lock screen, then records AppLockConstants2's package as the foreground package.
        owner.onAppUnlocked(packageName, className, flags);
        owner.getTaskMonitor().setForegroundPackage(AppLockConstants2.getPackageName());
        owner.notifyTopAppChange(true);
    }

    /**
     * In mode 0, a switch to an app that isn't locked clears all unlock records, so going back to
     * a locked app asks again.
     */
    @Override
    public void onForeground(String packageName) {
        if (!owner.isDestroyed) {
            owner.handler.removeCallbacks(owner.getTaskMonitor());
            CapturePictureManager.getInstance().resetAttemptCount();
            if (!AppLockManager3.getInstance().isLocked(packageName)) {
                if (AppLockManager3.getInstance().getMode() == 0) {
                    AppLockManager3.getInstance().clearUnlockedApps();
                }
            }
        }
    }

    @Override
    public void onUnlocked(String foregroundPackage, String foregroundActivity, int which) {
        // Only packages still recorded as unlocked arm the proximity watcher; for any other
        // package it is stopped.
        if (AppLockManager3.getInstance().isUnlocked(foregroundPackage)) {
            owner.scheduleLockDelayed(foregroundPackage);
        } else {
            ProximityLockManager.getInstance().stopListening();
        }
        owner.getTaskMonitor().setForegroundPackage(foregroundPackage);
        owner.notifyTopAppChange(false);
    }
}
