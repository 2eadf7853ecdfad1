/*
 * Runs the lock flow. It reacts to package add/remove intents, screen-off and refresh events,
 * keeps one lazily created RunningAppChecker that is posted as a Runnable on the main-thread
 * handler, and registers a receiver for "applock.lockAppFromCommand" broadcasts. On an event with
 * locking enabled and a non-empty locked list, it expires unlocked apps according to mode and
 * timeout, reposts the checker and re-registers the receiver. On screen-off it records the time,
 * cancels the checker, unregisters and stops proximity listening. The checker reports through
 * AppLockTaskListener, which calls back into onAppUnlocked, scheduleLockDelayed and
 * notifyTopAppChange.
 */
package applock;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.torsavio.xlocker.applock.activity.MayflyLockActivity;

import java.util.concurrent.atomic.AtomicBoolean;

public class AppLockManager2 implements ScanListener, PackageEventListener, ScreenEventListener, ScreenOffReceiver {
    private static final String TAG = AppLockManager2.class.getSimpleName();

    /**
     * Created by getTaskMonitor and shared with AppLockTaskListener, LockDelayCallback and the
     * handler.
     */
    private RunningAppChecker taskMonitor;
    /**
     * Tracks whether commandReceiver is registered, so register and unregister each take effect
     * only once per state change.
     */
    private AtomicBoolean receiverRegistered = new AtomicBoolean(false);
    /**
     * Set by release; AppLockTaskListener.onForeground ignores events once it is true.
     */
    boolean isDestroyed;
    /**
     * Screen-off time, recorded only while locking is enabled. It starts at 0, so the first
     * timeout check clears unlocked apps unless the resume time is longer than the current epoch
     * time.
     */
    private long lastLockTime;

    private BroadcastReceiver commandReceiver = new LockCommandReceiver(this);

    /**
     * Runs on the main thread. The RunningAppChecker is posted to it as a Runnable.
     */
    Handler handler = new LockMessageHandler(this, Looper.getMainLooper());

    /**
     * Every registration happens here, so the manager is live and scanning as soon as it is
     * constructed.
     */
    public AppLockManager2() {
        registerReceiver();

        ScreenOnListeners.register(this);
        ScreenOffListeners.register(this);
        AppEventBus.registerScreenOnListener(this);
        AppEventBus.registerScreenOffListener(this);
        InstalledAppScanner.getInstance().addListener(this);
        InstalledAppScanner.getInstance().startScan();
    }

    public static void sendLockCommand(String pkg) {
        sendLockCommand(pkg, 0);
    }

    /**
     * LockCommandReceiver maps lock_status 0 to lock status 3 and 1 to lock status 1, and ignores
     * any other value.
     */
    public static void sendLockCommand(String pkg, int flag) {
        Intent intent = new Intent("applock.lockAppFromCommand");
        intent.putExtra("extra_package_name", pkg);
        intent.putExtra("lock_status", flag);

        BroadcastHelper.sendGlobalBroadcast(intent);
    }

    /**
     * Undoes the constructor's registrations and sets isDestroyed.
     */
    public void release() {
        isDestroyed = true;
        unregisterReceiver();

        ScreenOnListeners.unregister(this);
        ScreenOffListeners.unregister(this);
        AppEventBus.unregisterScreenOnListener(this);
        AppEventBus.unregisterScreenOffListener(this);
        InstalledAppScanner.getInstance().removeListener(this);
    }

    /**
     * Called from UnlockRunnable on the main thread.
     */
    public void lockApp(String pkg, String className) {
        getTaskMonitor().checkPackage(pkg, className);
    }

    /**
     * Runs only when locking is enabled and something is locked. Removing the callback before
     * posting leaves one pending run of the checker, so repeated events don't queue duplicates.
     */
    private void refreshLockState() {
        if (isLockRequired()) {
            getTaskMonitor().requestRecheck();
            checkUnlockTimeout();
            handler.removeCallbacks(getTaskMonitor());
            handler.post(getTaskMonitor());
            registerReceiver();
        }
    }

    private boolean isLockRequired() {
        return AppLockManager3.getInstance().isEnabled()
                && !AppLockManager3.getInstance().isLockedListEmpty();
    }

    /**
     * The checker is cancelled even when locking is disabled, but the timestamp is only updated
     * when it is enabled.
     */
    private void onScreenOff() {
        if (AppLockManager3.getInstance().isEnabled()) {
            lastLockTime = System.currentTimeMillis();
        }
        handler.removeCallbacks(getTaskMonitor());
        unregisterReceiver();
        ProximityLockManager.getInstance().stopListening();
    }

    /**
     * An intent without a data URI arrives here as "" and is ignored.
     */
    private void onPackageAdded(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            AppLockManager3.getInstance().enableLockedApp(packageName);
            InstalledAppScanner.getInstance().addApp(packageName);
        }
    }

    private void onPackageRemoved(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            AppLockManager3.getInstance().disableLockedApp(packageName);
            InstalledAppScanner.getInstance().removeApp(packageName);
        }
    }

    /**
     * Mode 0 expires every unlock on each refresh. Otherwise unlocks survive until the resume time
     * has passed since the last screen-off: with 5000 ms and screen-off at t, a refresh at t+3000
     * keeps them and one at t+6000 clears them.
     */
    private void checkUnlockTimeout() {
        if (AppLockManager3.getInstance().getMode() == 0) {
            // Lock always, no resume time at all
            AppLockManager3.getInstance().clearUnlockedApps();
        } else {
            long duration = AppLockManager3.getInstance().getResumeTime();
            if (System.currentTimeMillis() - lastLockTime >= duration) {
                AppLockManager3.getInstance().clearUnlockedApps();
            }
        }
    }

    /**
     * Lazily created once and then reused, which matters because handler.removeCallbacks matches
     * the Runnable by identity.
     */
    final RunningAppChecker getTaskMonitor() {
        if (taskMonitor == null) {
            LockStateListener2 listener = new AppLockTaskListener(this);
            taskMonitor = new RunningAppChecker(listener);
        }
        return taskMonitor;
    }

    /**
     * Launches MayflyLockActivity for the package, reporting item 80 before the launch and 81
     * after it. className and flags are not used.
     */
    final void onAppUnlocked(String packageName, String className, int flags) {
        // 切换到解锁页面
        ReportFacade.reportItemValue(80, 1);
        MayflyLockActivity.startLock(packageName);
        ReportFacade.reportItemValue(81, 1);
        AppLockManager3.getInstance().reportStatus();
        AppLockManager3.getInstance().reportNetStatus();
        AppLockManager3.getInstance().reportTimeSlot();
    }

    private void registerReceiver() {
        if (!receiverRegistered.get()) {
            IntentFilter intentFilter = new IntentFilter("applock.lockAppFromCommand");
            BroadcastHelper.registerGlobalReceiver(commandReceiver, intentFilter);
            receiverRegistered.set(true);
        }
    }

    private void unregisterReceiver() {
        if (receiverRegistered.get()) {
            BroadcastHelper.unregisterGlobalReceiver(commandReceiver);
            receiverRegistered.set(false);
        }
    }

    /**
     * The callback may queue removal of the package's unlocked state once the proximity reading
     * changes.
     */
    final void scheduleLockDelayed(String packageName) {
        ProximityLockManager.getInstance().startListening(new LockDelayCallback(this, packageName));
    }

    /**
     * Sent locally with true from onLockRequired and false from onUnlocked.
     */
    void notifyTopAppChange(boolean isShow) {
        Intent intent = new Intent("ACTION_TOP_APP_CHANGE_FORCE_NOTIFY");
        intent.putExtra("INTENT_EXTRA_FORCE_NOTIFY", isShow);
        BroadcastHelper.sendLocalBroadcast(intent);
    }

    @Override
    public void onScreenOn(Intent intent) {
        // For a package URI such as "package:com.example", the scheme-specific part is
        // "com.example".
        Uri uri = intent.getData();
        onPackageAdded(uri != null ? uri.getEncodedSchemeSpecificPart() : "");
    }

    @Override
    public void onScreenOff(Intent intent) {
        Uri uri = intent.getData();
        onPackageRemoved(uri != null ? uri.getEncodedSchemeSpecificPart() : "");
    }

    @Override
    public void handleScreenOff(Intent intent) {
        onScreenOff();
    }

    @Override
    public void onEvent(Intent intent) {
        refreshLockState();
    }

    @Override
    public void onRefresh() {
        // Announces that the whole locked list changed.
        Intent intent = new Intent("com.torsavio.xlocker.action.ACTION_APP_LOCK_LIST_CHANGED");
        intent.putExtra("com.torsavio.xlocker.applock.WholePkgListChanged", true);
        BroadcastHelper.sendGlobalBroadcast(intent);
    }

    @Override
    public void onLockChanged(String newValue, boolean isLocked) {
        // Announces a single package change and its new lock state.
        Intent intent = new Intent("com.torsavio.xlocker.action.ACTION_APP_LOCK_LIST_CHANGED");
        intent.putExtra("com.torsavio.xlocker.applock.WholePkgListChanged", false);
        intent.putExtra("extra_package", newValue);
        intent.putExtra("extra_package_check", isLocked);
        BroadcastHelper.sendGlobalBroadcast(intent);
    }
}
