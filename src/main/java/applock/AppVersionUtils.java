/*
 * Reports version facts about the plugin package: whether it requests the fingerprint permission,
 * a fixed plugin version string, and version numbers kept in manifest metadata and preferences.
 * checkPluginVersionUpdate compares the metadata version with the stored current version. When the
 * metadata version is higher, it moves the current value to previous, stores the new one with an
 * update time, and on a fresh install also saves the install time. getPreviousVersion and
 * isFirstInstall read the values that method writes.
 */
package applock;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.torsavio.xlocker.applock.support.AppLockApplication;

public class AppVersionUtils {

    //////////////////////////////////
    // region Static vars
    private static int fingerprintState = -1;
    //endregion

    //////////////////////////////////
    //region Public members
    // Permission: android.permission.USE_FINGERPRINT
    public static boolean hasFingerprintPermission() {
        // Caches the answer in fingerprintState, where -1 is unknown, 1 is requested and 0 is not
        // requested. If the package is not found the state stays -1, so this call returns false
        // and the next call tries the lookup again.
        boolean value = true;
        if (fingerprintState == -1) {
            PackageManager pm = AppContext.getContext().getPackageManager();
            final String FINGERPRINT = "android.permission.USE_FINGERPRINT";
            try {
                PackageInfo packageInfo = pm.getPackageInfo(AppLockConstants2.getPackageName(),
                        PackageManager.GET_PERMISSIONS);
                String[] pers = packageInfo.requestedPermissions;
                for (String p : pers) {
                    if (FINGERPRINT.equalsIgnoreCase(p)) {
                        fingerprintState = 1;
                        break;
                    }
                }
                if (fingerprintState == -1) {
                    fingerprintState = 0;
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        if (fingerprintState <= 0) {
            value = false;
        }
        return value;
    }

    public static String getPluginVersion() {
        // Fixed plugin version that compareVersion parses component by component.
        return "1.1.1.1001";
    }

    public static int getPreviousVersion() {
        return PrefsReader.getInt2(AppContext.getContext(), "Pref_Plugin_Previous_Version", 0);
    }

    public static int getMetaDataVersion() {
        int version = 0;

        try {
            ApplicationInfo appInfo;
            if(AppLockApplication.isReady()) {
                // 128 is PackageManager.GET_META_DATA, which is needed for metaData to be filled.
                // Any exception, for example missing metadata, leaves the version at 0, and so
                // does an application that is not ready.
                appInfo = AppContext.getContext().getPackageManager().getApplicationInfo(AppLockConstants2.getPackageName(), 128);
                version = appInfo.metaData.getInt("com.torsavio.xlocker.version.ver");
            }
        }
        catch (Exception exception) {

        }
        return version;
    }

    public static void checkPluginVersionUpdate() {
        try {
            int newVersion = getMetaDataVersion();
            // A result of 0 means the metadata could not be read, so nothing is recorded.
            if(newVersion > 0) {
                long currTime;
                int currentVersion = PrefsReader.getInt2(AppContext.getContext(), "Pref_Plugin_Current_Version", 0);
                currTime = System.currentTimeMillis();
                // An equal or lower metadata version changes nothing, so repeated calls after one
                // update have no effect.
                if(currentVersion < newVersion) {
                    // No current version stored yet means this is a fresh install.
                    if(currentVersion == 0) {
                        saveInstallTime(currTime);
                    }
                    // On a fresh install this stores 0 as the previous version, so isFirstInstall
                    // stays true until the next upgrade records a real previous version.
                    PrefsWriter.setInt(AppContext.getContext(), "Pref_Plugin_Previous_Version", currentVersion);
                    PrefsWriter.setInt(AppContext.getContext(), "Pref_Plugin_Current_Version", newVersion);
                    PrefsWriter.setLong(AppContext.getContext(), "Pref_Plugin_Update_Time", currTime);
                }
            }
        }
        catch (Exception exception) {
        }
    }

    public static boolean isFirstInstall() {
        return getPreviousVersion() == 0;
    }

    public static void saveInstallTime(long time) {
        PrefsWriter.setLong(AppContext.getContext(), "applock_install_time", time);
    }

    public static int compareVersion(String version) {
        int[] UnitWeight = { 1000000, 100000, 10000, 1 };
        String[] currentStart = getPluginVersion().split("\\.");
        String[] lastestStart = version.split("\\.");
        int currentStartTemp = 0;
        for (int i = 0; i < currentStart.length; ++i) {
            currentStartTemp += Integer.valueOf(currentStart[i]) * UnitWeight[i];
        }
        int lastestStartTemp = 0;
        for (int i = 0; i < lastestStart.length && i < UnitWeight.length; ++i) {
            lastestStartTemp += Integer.valueOf(lastestStart[i]) * UnitWeight[i];
        }
        if (lastestStartTemp != currentStartTemp) {
            return lastestStartTemp >= currentStartTemp ? 1 : -1;
        }
        return 0;
    }

    //endregion
}
