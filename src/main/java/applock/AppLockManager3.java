/*
 * Holds the app lock state: the locked packages, the lock mode, the enabled flag, a resume time
 * and a comma-delimited record of unlocked packages. The constructor loads all of it once from
 * preferences and from a line file under the files directory, and setters later update both the
 * field and storage. Locked packages are kept in memory as LockedAppEntry objects, and each change
 * rewrites the whole file through saveLockedApps. The report methods throttle themselves with
 * timestamps kept in preferences, so callers can invoke them often.
 */
package applock;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class AppLockManager3 {
    private static volatile AppLockManager3 instance = null;
    /**
     * addLockedApp skips names already present, but entries read from the file are added without
     * that check, so duplicate lines in the file stay as separate entries.
     */
    private final List lockedApps = new ArrayList(10);
    private int mode;
    private boolean enabled = false;
    private long resumeTime;
    private long lastStatusReportTime;
    private long lastNetReportTime;

    private Context context;

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to threads
     * that skip the lock.
     */
    public static AppLockManager3 getInstance() {
        if (instance == null) {
            synchronized (AppLockManager3.class) {
                if (instance == null) {
                    instance = new AppLockManager3(
                            AppContext.getAppContext());
                }
            }
        }
        return instance;
    }

    private AppLockManager3(Context context) {
        loadConfig(context);
    }

    private void loadConfig(Context context) {
        this.context = context;
        // Defaults to mode 1 when no mode has been stored, which appends to the unlocked record in
        // recordUnlockedApp.
        mode = PrefsReader.getInt2(this.context,
                "app_lock_mode",
                1);
        // loadLines skips lines starting with '#' and stops at the first empty line; any line that
        // LockedAppEntry.parse turns into null is dropped.
        List locks = LineFileStore.loadLines(this.context,
                "plugins_v3_data/applock/files/applock_cfg");
        if (locks != null && locks.isEmpty() == false) {
            Iterator iterator = locks.iterator();
            while (iterator.hasNext()) {
                String appData = (String) iterator.next();
                LockedAppEntry item = LockedAppEntry.parse(appData);
                if (item != null) {
                    lockedApps.add(item);
                }
            }
        }
        resumeTime = PrefsReader.getLong2(this.context,
                "app_lock_resume_time",
                0L);
        SharedPreferences prefs = PrefsProvider2.getPrefs(context);
        // Read once here with default false, and changed afterwards only through setEnabled.
        enabled = prefs.getBoolean("app_lock_enabled", false);
        loadReportTimes();
    }

    public void lockApp(String packageName) {
        addLockedApp(packageName, true);
    }

    /**
     * Ignores empty names and names already in the list. The file is rewritten only when save is
     * true and the add succeeded, and lockApp always passes true.
     */
    private void addLockedApp(String packageName, boolean save) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        boolean exist = false;
        Iterator iterator = lockedApps.iterator();
        LockedAppEntry item;
        do {
            if (!iterator.hasNext()) {
                break;
            }

            item = (LockedAppEntry) iterator.next();
            if (item.packageName.equals(packageName)) {
                exist = true;
                break;
            }
        } while (true);
        if (!exist) {
            item = new LockedAppEntry(packageName);
            if (lockedApps.add(item) && save) {
                saveLockedApps();
            }
        }
    }

    /**
     * Only the first entry with that name is removed. Removing the last entry hands saveLockedApps
     * an empty list, which makes writeLines delete the file. An unknown name writes nothing.
     */
    public void removeLockedApp(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            Iterator iterator = lockedApps.iterator();
            LockedAppEntry item;
            do {
                if (!iterator.hasNext()) {
                    break;
                }

                item = (LockedAppEntry) iterator.next();
                if (item.packageName.equals(packageName)) {
                    // The loop breaks right after list.remove, so the iterator is never advanced
                    // on the changed list, which would throw ConcurrentModificationException.
                    lockedApps.remove(item);
                    saveLockedApps();
                    break;
                }
            } while (true);
        }
    }

    public boolean isNotTrackGesture() {
        return PrefsReader.getBoolean2(AppContext.getContext(),
                "app_lock_not_track_gesture", false);
    }

    public void setNotTrackGesture(boolean notTrackGesture) {
        PrefsWriter.setBoolean(AppContext.getContext(),
                "app_lock_not_track_gesture",
                notTrackGesture);
    }

    /**
     * Returns false for null rather than comparing.
     */
    public boolean isCurrentApp(String packageName) {
        return packageName != null
                && packageName.equals(AppLockConstants2.getPackageName());
    }

    /**
     * 清空上次解锁应用
     */

    public synchronized void clearUnlockedApps() {
        // After this, isUnlocked returns false for every package until recordUnlockedApp stores a
        // name again; setMode also calls it.
        PrefsWriter.setString(AppContext.getContext(),
                "pref_list_unlocked", "");
    }

    /**
     * Removes every occurrence of pkgName from the stored string, where each name stands between
     * commas.
     */
    public synchronized void removeUnlockedApp(String pkgName) {
        // Example: the stored value ",a,,b," with pkgName "a" becomes ",b,". When the wrapped name
        // is absent nothing is written.
        String apps = PrefsReader.getString2(AppContext.getContext(),
                "pref_list_unlocked", "");
        if (!TextUtils.isEmpty(pkgName) && apps.contains("," + pkgName + ",")) {
            apps = apps.replace("," + pkgName + ",", "");
            PrefsWriter.setString(AppContext.getContext(),
                    "pref_list_unlocked", apps);
        }
    }

    /**
     * Returns true only when an entry has exactly this package name and its isUnlocked() reports
     * true; an empty name or no match gives false.
     */
    public synchronized boolean isLocked(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        Iterator iterator = lockedApps.iterator();
        LockedAppEntry entry;
        do {
            if (!iterator.hasNext()) {
                break;
            }

            entry = (LockedAppEntry) iterator.next();
            if (entry.packageName.equals(packageName) && entry.isUnlocked()) {
                return true;
            }
        } while (true);
        return false;
    }

    /**
     * Mode 0 keeps only the latest unlocked package; mode 1 appends it to what is stored. Each
     * name is stored between commas. Any other mode records nothing. unlockedwith is not used here.
     */
    public synchronized void recordUnlockedApp(String packageName, String unlockedwith) {
        // Example: in mode 1, recording "a" then "b" stores ",a,,b,", and recording "a" again
        // appends another ",a,". In mode 0, recording "b" afterwards replaces everything with
        // ",b,".
        if (!TextUtils.isEmpty(packageName)) {
            if (getMode() == 0) {
                PrefsWriter
                        .setString(AppContext.getContext(),
                                "pref_list_unlocked",
                                "," + packageName + ",");
            } else if (getMode() == 1) {
                String apps = PrefsReader.getString2(AppContext.getContext(),
                        "pref_list_unlocked", "");

                String newPkg = apps + "," + packageName + ",";
                PrefsWriter.setString(AppContext.getContext(),
                        "pref_list_unlocked", newPkg);
            }
        }
    }

    /**
     * Looks for the name between commas in the string built by recordUnlockedApp.
     */
    public synchronized boolean isUnlocked(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        String lastUnlocked = PrefsReader.getString2(AppContext.getContext(),
                "pref_list_unlocked", "");
        // The surrounding commas keep a name from matching inside a longer one, so "com.x" is not
        // found in ",com.xy,".
        boolean unlocked = lastUnlocked.contains("," + packageName + ",");
        return unlocked;
    }

    public boolean isLockedListEmpty() {
        return lockedApps == null || lockedApps.size() == 0;
    }

    public int getMode() {
        return mode;
    }

    /**
     * The unlocked record is cleared so that names recorded under the old mode do not carry over.
     */
    public void setMode(int mode) {
        this.mode = mode;
        PrefsWriter.setInt(context, "app_lock_mode", this.mode);
        clearUnlockedApps();
    }

    /**
     * The preference is written before the broadcast is sent, so a receiver that reloads from
     * preferences on this broadcast finds the new value.
     */
    public void setEnabled(boolean enabled) {
        PrefsWriter.setBoolean(context, "app_lock_enabled", enabled);
        this.enabled = enabled;
        // notify config reload
        BroadcastHelper.sendGlobalBroadcast(new Intent("com.torsavio.xlocker.action.ACTION_RELOAD_APP_LOCK_CONFIG"));
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setResumeTime(long time) {
        PrefsWriter.setLong(context, "app_lock_resume_time",
                time);
        resumeTime = time;
    }

    public long getResumeTime() {
        return resumeTime;
    }

    /**
     * Calls System.exit(0) only when the current process's command line matches the guard process
     * name, ignoring case; in any other process it does nothing.
     */
    public void killGuardProcess() {
        String proc = SystemUtils.readCmdline();
        if ("com.torsavio.xlocker:AppLockGuard".equalsIgnoreCase(proc)) {
            System.exit(0);
        }
    }

    /**
     * Calls unlock() on the first entry with this name and rewrites the file; disableLockedApp
     * does the same with lock(). An unknown name writes nothing.
     */
    public void enableLockedApp(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            Iterator iterator = lockedApps.iterator();
            LockedAppEntry item;
            do {
                if (!iterator.hasNext()) {
                    break;
                }

                item = (LockedAppEntry) iterator.next();
                if (item.packageName.equals(packageName)) {
                    item.unlock();
                    saveLockedApps();
                    break;
                }
            } while (true);
        }
    }

    public void disableLockedApp(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            Iterator iterator = lockedApps.iterator();
            LockedAppEntry item;
            do {
                if (!iterator.hasNext()) {
                    break;
                }

                item = (LockedAppEntry) iterator.next();
                if (item.packageName.equals(packageName)) {
                    item.lock();
                    saveLockedApps();
                    break;
                }
            } while (true);
        }
    }

    /**
     * A failed mkdirs is only logged. saveLockedApps writes into this directory, and FileWriter
     * does not create missing parent directories.
     */
    public void initFilesDir() {
        File dir = new File(AppContext.getAppContext().getFilesDir()
                .getAbsoluteFile()
                + File.separator + "plugins_v3_data/applock/files/");
        if (!dir.exists()) {
            boolean init = dir.mkdirs();
            if (!init) {
                Log.e("AppLockUtil", "init files dir for applock plugin failed");
            }
        }
    }

    /**
     * Each entry is written with toString(), one per line, in list order; loadConfig reads those
     * lines back through LockedAppEntry.parse. The result of writeLines is not checked, so a
     * failed write leaves the memory list and the file out of step.
     */
    private void saveLockedApps() {
        ArrayList content = new ArrayList(lockedApps.size());
        Iterator iterator = lockedApps.iterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }

            LockedAppEntry item = (LockedAppEntry) iterator.next();
            content.add(item.toString());
        } while (true);

        LineFileStore.writeLines(AppContext.getAppContext(),
                "plugins_v3_data/applock/files/applock_cfg", content);
    }

    /**
     * Both times default to 0, so on a fresh install the first reportStatus and reportNetStatus
     * calls always send, since now minus 0 exceeds either interval.
     */
    private void loadReportTimes() {
        lastStatusReportTime = PrefsReader.getLong2(AppContext.getContext(),
                "last_report_status_time", 0);
        lastNetReportTime = PrefsReader.getLong2(AppContext.getContext(),
                "last_report_net_status_time", 0);
    }

    public void reportStatus() {
        long now = System.currentTimeMillis();
        long interval = now - lastStatusReportTime;

        // 24*60*60*1000 is 86,400,000 ms, which fits in an int. If the last report was at 0, a
        // call at 86,400,001 sends and a call at 86,400,000 does not.
        if (interval > 24 * 60 * 60 * 1000) {
            // Any non-zero login mode reports 1; only mode 0 reports 0.
            if (LoginManager.getInstance().getLoginMode() != 0) {
                ReportFacade.reportAltItemValue(1, 1);
            } else {
                ReportFacade.reportAltItemValue(1, 0);
            }

            ReportFacade.reportAltItemValue(2,
                    isEnabled() ? 1 : 0);
            ReportFacade.reportAltItemValue(14, isLockedListEmpty() ? 1 : 0);

            ReportFacade.reportAltItemValue(3,
                    getMode());

            ReportFacade.reportAltItemValue(
                    4,
                    CapturePictureManager.getInstance().isCaptureTheftEnabled() ? 1 : 0);
            ReportFacade.reportAltItemValue(
                    5,
                    CapturePictureManager.getInstance().getCaptureTheftTimes());

            ReportFacade.reportAltItemValue(
                    6,
                    isNotTrackGesture() ? 1 : 0);

            ReportFacade.reportAltItemValue(7,
                    AppLockPrefs.getSkinReportId());

            ReportFacade.reportAltItemValue(
                    10,
                    AppLockPrefs.getIndividualReportId());

            // Assist modes 1 and 2 report as themselves; every other value reports 0.
            int assistMode = AssistManager.getInstance().getAssistMode();

            if (assistMode == 1) {
                ReportFacade.reportAltItemValue(
                        16, 1);
            } else if (assistMode == 2) {
                ReportFacade.reportAltItemValue(
                        16, 2);
            } else {
                ReportFacade.reportAltItemValue(
                        16, 0);
            }

            // 打开接近是否锁屏
            ReportFacade.reportAltItemValue(9,
                    (ProximityLockManager.getInstance()
                            .isProximityLockEnabled() ? 1 : 0));

            // 开启usage access 状态
            int state = UsageAccessHelper.checkUsageAccessState();
            // A state of -1 skips item 8 entirely. Otherwise a positive state reports 1, and zero
            // or any other negative value reports 0.
            if (state != -1) {
                ReportFacade.reportAltItemValue(
                        8,
                        state > 0 ? 1 : 0);
            }

            // Persisting the time lets the once-a-day limit hold across restarts, because
            // loadReportTimes reads it back.
            PrefsWriter.setLong(AppContext.getContext(),
                    "last_report_status_time", now);

            ReportFacade.reportAltItemValue(19,
                    AppVersionUtils.getMetaDataVersion());

            lastStatusReportTime = now;
        }
    }

    public void reportNetStatus() {
        long now = System.currentTimeMillis();
        long interval = now - lastNetReportTime;
        // 2*60*60*1000 is 7,200,000 ms, so net status is sent at most once every two hours.
        if (interval > 2 * 60 * 60 * 1000) {
            byte network = NetworkUtils.getNetworkType(AppContext.getAppContext());

            // Codes map as 99→0, 2→1, 3→2, 4→3 and 1→4. Any other code sends no item 17, yet the
            // timestamp below still advances, so the next attempt waits another two hours.
            if (network == 99) {
                ReportFacade.reportAltItemValue(17, 0);
            } else if (network == 2) {
                ReportFacade.reportAltItemValue(17, 1);
            } else if (network == 3) {
                ReportFacade.reportAltItemValue(17, 2);
            } else if (network == 4) {
                ReportFacade.reportAltItemValue(17, 3);
            } else if (network == 1) {
                ReportFacade.reportAltItemValue(17, 4);
            }

            PrefsWriter.setLong(AppContext.getContext(),
                    "last_report_net_status_time", now);

            lastNetReportTime = now;
        }
    }

    public void reportTimeSlot() {
        Calendar c = Calendar.getInstance();
        // HOUR_OF_DAY runs from 0 to 23, so the item ids span 2000 to 2023; at 14:30 item 2014
        // gets 1. Each call reports, with no throttle.
        int currentTime = c.get(Calendar.HOUR_OF_DAY);

        ReportFacade.reportItemValue(currentTime + 2000, 1);
    }
}
