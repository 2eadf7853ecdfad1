package applock;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The UI process's side of the lock: the installed app list (scanned here), the lock settings and
 * the binder session to the guard, which owns and changes them. Changes come back through the
 * guard's list-changed broadcasts (LockListReceiver), and the app list views hear of them through
 * the local ACTION_APP_LOCK_RELOAD_APP_DATA broadcast.
 */
public class AppLockManager implements Handler.Callback, ScanListener {

    private static AppLockManager instance;

    /** what 1: the whole list changed. */
    final Handler handler = new Handler(Looper.getMainLooper(), this);
    final AppLockSession remoteService;
    private final BroadcastReceiver receiver = new LockListReceiver(this);

    private AppLockManager() {
        remoteService = new AppLockSession(AppContext.getAppContext());
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.torsavio.xlocker.action.ACTION_APP_LOCK_LIST_CHANGED");
        filter.addAction("com.torsavio.xlocker.action.ACTION_RELOAD_APP_LOCK_CONFIG");
        BroadcastHelper.registerGlobalReceiver(receiver, filter);
    }

    public static synchronized AppLockManager getInstance() {
        if (instance == null) {
            instance = new AppLockManager();
        }
        return instance;
    }

    /**
     * Scans the installed apps and connects to the guard.
     */
    public void loadPackageInfoList() {
        InstalledAppScanner.getInstance().addListener(this);
        InstalledAppScanner.getInstance().startScan();
        remoteService.connect(null);
    }

    public void registerCallback() {
        remoteService.connect(null);
    }

    /**
     * Drops the session and the receiver, and stops listening to the app scan; the next
     * getInstance starts anew.
     */
    public void release() {
        synchronized (AppLockManager.class) {
            if (instance == this) {
                instance = null;
            }
        }
        BroadcastHelper.unregisterGlobalReceiver(receiver);
        handler.removeMessages(1);
        remoteService.disconnect();
        InstalledAppScanner.getInstance().removeListener(this);
    }

    /** Every installed app, each with its lock flag (checked). */
    public Set getLockedApps() {
        return InstalledAppScanner.getInstance().getAllApps();
    }

    /** The apps that are locked. */
    public Set getEnabledApps() {
        return InstalledAppScanner.getInstance().getLockedApps();
    }

    public void lockApp(AppLockInfo app) throws RemoteException {
        remoteService.addApp(app);
    }

    public void unlockApp(AppLockInfo app) throws RemoteException {
        remoteService.removeApp(app);
    }

    /**
     * Locks each app once the session is connected.
     */
    public void lockApps(final List apps) {
        if (apps == null || apps.isEmpty()) {
            return;
        }
        remoteService.connect(new SessionCallback() {
            @Override
            public void onConnected() {
                for (Iterator iterator = apps.iterator(); iterator.hasNext();) {
                    try {
                        remoteService.addApp((AppLockInfo) iterator.next());
                    } catch (RemoteException e) {
                        ErrorLogger.logError(e);
                    }
                }
            }
        });
    }

    /**
     * Stops locking the package ("cancel lock app" on the lock screen, after the password check).
     */
    public void lockPackage(String packageName) throws RemoteException {
        AppLockInfo app = new AppLockInfo();
        app.packageName = packageName;
        remoteService.removeApp(app);
    }

    /**
     * The password flow started from the lock screen was left: the lock screen covers the package
     * again.
     */
    public void resetPassword(String packageName) {
        AppLockManager2.sendLockCommand(packageName);
    }

    public boolean isAppLockEnabled() {
        return PrefsReader.getBoolean2(AppContext.getContext(), "app_lock_enabled", false);
    }

    public void setAppLockEnabled(boolean enabled) throws RemoteException {
        remoteService.setServiceEnabled(enabled);
    }

    public int getLockMode() throws RemoteException {
        return remoteService.getLockStatus();
    }

    public void setLockMode(int mode) throws RemoteException {
        remoteService.setRemoteLockMode(mode);
    }

    /** In seconds. */
    public int getResumeTime() throws RemoteException {
        return remoteService.getRemoteLockMode();
    }

    /** In milliseconds; sent once the session is connected. */
    public void setResumeTime(int time) throws RemoteException {
        if (remoteService.isConnected()) {
            remoteService.setRemoteTimeout(time);
        } else {
            remoteService.connect(new RemoteLockTask(this, time));
        }
    }

    /**
     * One package's lock flag changed in the guard.
     */
    void updateAppLockState(String packageName, boolean locked) {
        Iterator iterator = InstalledAppScanner.getInstance().getAllApps().iterator();
        while (iterator.hasNext()) {
            AppLockInfo app = (AppLockInfo) iterator.next();
            if (app.packageName.equals(packageName)) {
                app.checked = locked;
            }
        }
        notifyReload();
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            notifyReload();
            return true;
        }
        return false;
    }

    @Override
    public void onRefresh() {
        handler.removeMessages(1);
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onLockChanged(String pkg, boolean locked) {
    }

    private void notifyReload() {
        BroadcastHelper.sendLocalBroadcast(new Intent("com.torsavio.xlocker.action.ACTION_APP_LOCK_RELOAD_APP_DATA"));
    }
}
