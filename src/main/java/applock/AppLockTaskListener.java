package applock;

import android.app.ActivityManager;

class AppLockTaskListener implements TaskChangeListener {

    final AppLockManager2 owner;

    AppLockTaskListener(AppLockManager2 owner) {
        this.owner = owner;
    }

    @Override
    public void onLockRequiredTask(String packageName, String className, ActivityManager.RunningTaskInfo runningTaskInfo) {

    }

    @Override
    public void onLockRequired(String packageName, String className, int flags) {
        // Shows the lock screen, then records TaskInfoUtil's package as the foreground package.
        owner.onAppUnlocked(packageName, className, flags);
        owner.getTaskMonitor().setForegroundPackage(TaskInfoUtil.getPackageName());
        owner.notifyTopAppChange(true);
    }

    @Override
    public void onForeground(String packageName) {
        // Ignored after the manager has been released.
        if (!owner.isDestroyed) {
            owner.handler.removeCallbacks(owner.getTaskMonitor());
            ProcessWatcher.getInstance().resetAttemptCount();
            if (!LockSettings.getInstance().isLocked(packageName)) {
                // In mode 0, moving to an app that isn't locked clears all unlocked apps.
                if (LockSettings.getInstance().getMode() == 0) {
                    LockSettings.getInstance().clearUnlockedApps();
                }
            }
        }
    }

    @Override
    public void onUnlocked(String foregroundPackage, String foregroundActivity, int which) {
        // The delayed relock is armed only for apps that are currently unlocked. Otherwise
        // background listening stops.
        if (LockSettings.getInstance().isUnlocked(foregroundPackage)) {
            owner.scheduleLockDelayed(foregroundPackage);
        } else {
            BackgroundExecutor.getInstance().stopListening();
        }
        owner.getTaskMonitor().setForegroundPackage(foregroundPackage);
        owner.notifyTopAppChange(false);
    }
}
