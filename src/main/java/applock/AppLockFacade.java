/*
 * Exposes app-lock controls as a string and JSON API. The enable flag, mode, timeout and
 * unlocked-app records go to the AppLockManager3 singleton. The app lists come from
 * InstalledAppScanner and are serialised as JSON arrays, and incoming app JSON is parsed into
 * AppLockInfo before it is locked or unlocked. Creating the facade creates an AppLockManager2,
 * which registers its listeners and starts a scan at once. release() tears that manager down, and
 * postUnlock hands work to the main thread through UnlockRunnable.
 */
package applock;

import android.os.Handler;
import android.os.Looper;

import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppLockFacade {

    /**
     * Bound to the main looper so that posted unlock checks run on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    AppLockManager2 manager = new AppLockManager2();

    /**
     * The field is nulled after release, so a second call does nothing.
     */
    public void release() {
        if (manager != null) {
            manager.release();
            manager = null;
        }
    }

    /**
     * Only the package and class are carried to the runnable; flags is not forwarded.
     */
    public void postUnlock(String packageName, String className, int flags) {
        mainHandler.post(new UnlockRunnable(this, packageName, className));
    }

    public boolean isLockEnabled() {
        return AppLockManager3.getInstance().isEnabled();
    }

    public void setLockEnabled(boolean isEnabled) {
        AppLockManager3.getInstance().setEnabled(isEnabled);
    }

    public String getLockedAppsJson() {
        return toJsonArray(InstalledAppScanner.getInstance().getLockedApps());
    }

    public String getAllowedAppsJson() {
        return toJsonArray(InstalledAppScanner.getInstance().getUnlockedApps());
    }

    public void addLockedApp(String appJson) {
        AppLockInfo app = parseAppInfo(appJson);
        if (app != null) {
            InstalledAppScanner.getInstance().lockApp(app);
        }
    }

    public void removeLockedApp(String appJson) {
        AppLockInfo app = parseAppInfo(appJson);
        if (app != null) {
            InstalledAppScanner.getInstance().unlockApp(app);
        }
    }

    /**
     * Records the package/activity pair as unlocked rather than changing any configuration.
     */
    public void setLockConfig(String packageName, String activityName) {
        AppLockManager3.getInstance().recordUnlockedApp(packageName, activityName);
    }

    public void setLockMode(int mode) {
        AppLockManager3.getInstance().setMode(mode);
    }

    public int getLockMode() {
        return AppLockManager3.getInstance().getMode();
    }

    public void setLockTimeout(long timeout) {
        AppLockManager3.getInstance().setResumeTime(timeout);
    }

    /**
     * The stored resume time is read as milliseconds and truncated, e.g. 30000 gives 30 and 1999
     * gives 1.
     */
    public int getLockTimeoutSeconds() {
        return (int) (AppLockManager3.getInstance().getResumeTime() / 1000L);
    }

    public String getLockedAppsJson2() {
        return toJsonArray(InstalledAppScanner.getInstance().getAllApps());
    }

    /**
     * A null set produces "[]".
     */
    private String toJsonArray(Set<AppLockInfo> appList) {
        JSONArray jsonArray = new JSONArray();
        if (appList != null) {
            for (AppLockInfo appInfo : appList) {
                jsonArray.put(appInfo.toJson());
            }
        }
        return jsonArray.toString();
    }

    /**
     * Malformed JSON is logged and yields null, which makes addLockedApp and removeLockedApp skip
     * the request.
     */
    private AppLockInfo parseAppInfo(String token) {
        AppLockInfo app = null;
        try {
            JSONObject jsonObject = new JSONObject(token);
            app = new AppLockInfo();
            app.fromJson(jsonObject);
        } catch (JSONException e) {
            ErrorLogger.logError(e);
            app = null;
        }
        return app;
    }
}
