/*
 * Binds to AppLockGuardService and forwards lock requests and lock-list, mode and timeout changes
 * over IPluginService. A request made while not connected is stored in one pending slot and starts
 * a bind. When the bind completes, onServiceConnected links a death recipient, marks the session
 * connected, runs the queued SessionCallbacks and then sends the pending request. The methods that
 * throw RemoteException dereference service directly, so they need a connected session.
 */
package applock;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.torsavio.xlocker.applock.service.AppLockGuardService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppLockSession implements ServiceConnection {

    /**
     * 0 is idle, 1 is binding, 2 is connected and 3 is set by disconnect while unbinding.
     */
    private final AtomicInteger state = new AtomicInteger();
    private final Context context;

    /**
     * The pending slot holds one request; a later call before connection overwrites the earlier
     * one.
     */
    private String pendingPackage;
    private String pendingActivity;
    private int pendingStatus;

    /**
     * Set by disconnect when no connection exists yet, so that a bind completing later is dropped
     * at once. requestLock clears it again.
     */
    private boolean disposed = false;
    /**
     * Holds SessionCallback entries, including null, and is guarded by synchronizing on the list
     * itself.
     */
    private ArrayList callbacks = new ArrayList();

    private IPluginService service = null;

    public AppLockSession(Context context) {
        this.context = context;
        state.set(0);
    }

    /**
     * RemoteException is ignored. SecurityException unbinds the session.
     */
    public void requestLock(String packageName, String activityName, int flags) {
        if (service != null && !disposed) {
            try {
                service.setPropertyWithFlag(packageName, activityName, flags);
            } catch (RemoteException e) {
            } catch (SecurityException e) {
                disconnect();
                Log.e("AppLockSession", "Bind to the wrong service!");
            }
        } else {
            pendingPackage = packageName;
            pendingActivity = activityName;
            pendingStatus = flags;
            disposed = false;
            connect(null);
        }
    }

    /**
     * Duplicate callbacks are added once. If already connected they run now; if binding they wait
     * for onServiceConnected. The state is set to 1 before bindService so that a second call does
     * not bind again.
     */
    public void connect(SessionCallback callback) {
        synchronized (callbacks) {
            // Save a unique callback to run after connect
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }
        if (isConnected()) {
            runPendingCallbacks();
        } else if (!isConnecting()) {
            try {
                state.set(1);
                Intent intent = new Intent(context, AppLockGuardService.class);
                intent.setAction("com.torsavio.xlocker.guard.binder");
                context.bindService(intent, this, Context.BIND_AUTO_CREATE | Context.BIND_NOT_FOREGROUND);
            } catch (Exception e) {
                ErrorLogger.logError(e);
            }
        }
    }

    /**
     * An unbind happens only from state 2. Otherwise only the disposed flag is set, and
     * onServiceConnected acts on it.
     */
    public void disconnect() {
        if (isConnected()) {
            state.set(3);
            try {
                context.unbindService(this);
            } catch (Exception e) {
                ErrorLogger.logError(e);
            }
        } else {
            // Not connected yet: block further requests
            disposed = true;
        }
        service = null;
    }

    public void setServiceEnabled(boolean enabled) throws RemoteException {
        service.setActive(enabled);
    }

    public Set<AppLockInfo> getRemoteApps() throws RemoteException {
        String token = service.getToken();
        return parseAppSet(token);
    }

    /**
     * The app's JSON text is sent through setAccount; removeApp sends it through setVersionName
     * instead.
     */
    public void addApp(AppLockInfo app) throws RemoteException {
        JSONObject jsonObject = app.toJson();
        String token = jsonObject.toString();
        service.setAccount(token);
    }

    public void removeApp(AppLockInfo app) throws RemoteException {
        JSONObject jsonObject = app.toJson();
        String token = jsonObject.toString();
        service.setVersionName(token);
    }

    public void setRemoteLockMode(int mode) throws RemoteException {
        service.setVersionCode(mode);
    }

    public int getLockStatus() throws RemoteException {
        return service.getStatus();
    }

    public void setRemoteTimeout(long timeout) throws RemoteException {
        service.setTimeout(timeout);
    }

    public int getRemoteLockMode() throws RemoteException {
        return service.getCount();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // Stop the service if the operation is disposed
        if (disposed) {
            // Set to connected first so that disconnect takes its unbind path.
            state.set(2);
            disconnect();
            return;
        }
        // If asInterface returns null, the state stays at 1 and no pending work runs.
        service = AppLockStub.asInterface(binder);
        if (service != null) {
            // Reset the connection when the remote process dies
            try {
                // If linking fails, the session is still marked connected.
                binder.linkToDeath(new SessionDeathRecipient(this), 0);
            } catch (RemoteException e) {
            }
            state.set(2);
            sendPendingRequest();
        }
    }

    /**
     * Callbacks run under the list lock and are cleared afterwards, so each runs once per
     * connection.
     */
    private void runPendingCallbacks() {
        synchronized (callbacks) {
            if (callbacks.size() > 0) {
                for (Object callback : callbacks) {
                    if (callback != null) {
                        ((SessionCallback) callback).onConnected();
                    }
                }
                callbacks.clear();
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Update the connection status
        resetConnection();
    }

    public boolean isConnecting() {
        return state.get() == 1;
    }

    public boolean isConnected() {
        return state.get() == 2;
    }

    /**
     * Called from onServiceDisconnected and SessionDeathRecipient. The next connect then binds
     * again.
     */
    final void resetConnection() {
        state.set(0);
        // Make sure the reference is cleared
        service = null;
    }

    /**
     * A null token gives null. Malformed JSON is logged, and the apps parsed before the error are
     * returned.
     */
    private Set<AppLockInfo> parseAppSet(String token) {
        if (token == null) return null;
        Set<AppLockInfo> appSet = new HashSet<>();
        try {
            JSONArray jsonArray = new JSONArray(token);
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                AppLockInfo app = new AppLockInfo();
                app.fromJson(jsonObject);
                appSet.add(app);
            }
        } catch (JSONException e) {
            ErrorLogger.logError(e);
        }
        return appSet;
    }

    /**
     * Callbacks run before the pending request. The request is sent when its package is non-empty,
     * whatever its activity name (empty from the usage stats on Android 5+).
     */
    private void sendPendingRequest() {
        runPendingCallbacks();
        try {
            if (!TextUtils.isEmpty(pendingPackage)) {
                // The slot is cleared before the call, so a failed send is not retried on a later
                // connection.
                String packageName = pendingPackage;
                pendingPackage = null;
                service.setPropertyWithFlag(packageName, pendingActivity, pendingStatus);
            }
        } catch (RemoteException e) {
        } catch (SecurityException e) {
            disconnect();
            Log.e("AppLockSession", "Bind to the wrong service!");
        }
    }
}
