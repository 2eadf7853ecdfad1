/*
 * Defines the on-disk layout for the React Native bundle and keeps its version metadata in the
 * "rn_bundle" preferences. Downloads land in root/tmp, and the active bundle lives at
 * root/bundle_current/index.android.bundle. The packaged asset used for the first install is named
 * rn_bundle.zip. BundleCheckCallback compares getLocalBundleInfo with the server's version, and
 * BundleUpdater calls saveBundleInfo after a verified install.
 */
package applock;

import android.content.SharedPreferences;
import android.text.TextUtils;

public class BundlePaths {
    /**
     * This is computed once when the class loads, so FileUtils.getAppFilesDir must already work
     * the first time this class is touched.
     */
    private static final String rootDir = TextUtils.concat(FileUtils.getAppFilesDir(), "/applock", "/rn").toString();

    public static String getRootDir() {
        return rootDir;
    }

    public static String getTmpDir() {
        return TextUtils.concat(getRootDir(), "/", "tmp").toString();
    }

    public static String getBundleFilePath() {
        return TextUtils.concat(getCurrentBundleDir(), "/", getBundleFileName()).toString();
    }

    public static String getCurrentBundleDir() {
        return TextUtils.concat(getRootDir(), "/", "bundle_current").toString();
    }

    public static String getBundleFileName() {
        return "index.android.bundle";
    }

    public static String getAssetBundleName() {
        return "rn_bundle.zip";
    }

    /************************
     * meta data operation
     ***********************/

    public static ThemeVersion getLocalBundleInfo() {
        // Missing keys fall back to "-1" for strings and -1 for time. packageVersion comes from
        // the running app's metadata, not from the stored "pver" value.
        SharedPreferences preferences = PrefsFactory.getPreferences(AppContext.getContext(), "rn_bundle");
        ThemeVersion info;
        if (preferences == null) {
            info = new ThemeVersion();
        } else {
            info = new ThemeVersion();
            info.buildVersion = preferences.getString("bver", "-1");
            info.md5 = preferences.getString("bmd5", "-1");
            info.time = preferences.getLong("time", -1L);
            info.packageVersion = String.valueOf(AppVersionUtils.getMetaDataVersion());
        }
        return info;
    }

    /**
     * Saves the current time rather than info.time. Returns false only when no preferences object
     * is available, and apply writes to disk asynchronously.
     */
    public static boolean saveBundleInfo(ThemeVersion info) {
        SharedPreferences preferences = PrefsFactory.getPreferences(AppContext.getContext(), "rn_bundle");
        boolean result = false;
        if (preferences == null) {
            result = false;
        } else {
            preferences.edit()
                    .putString("bver", info.buildVersion)
                    .putString("bmd5", info.md5)
                    .putString("pver", info.packageVersion)
                    .putLong("time", System.currentTimeMillis())
                    .apply();
            result = true;
        }
        return result;
    }
}
