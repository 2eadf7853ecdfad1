/*
 * Keeps the React Native bundle on disk current. It installs the bundle from the packaged zip
 * asset, and once a day, between hours 20 and 22 as judged by TimeUtils and only on Wi-Fi, it asks
 * the server for a newer build. A newer build is downloaded, checked against its MD5 and swapped
 * in. The volatile checking flag, set under lock, allows one install or update cycle at a time,
 * and BundleCheckCallback and downloadBundle clear it on their paths. The check time saved in the
 * "rn_bundle" preferences limits server checks to one per day.
 */
package applock;

import android.content.SharedPreferences;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class BundleUpdater {
    private static final String TAG = BundleUpdater.class.getSimpleName();
    private final String bundleDir = "/lock/theme/bundle";
    private final String latestBundleDir = bundleDir + "/latest";
    /**
     * BundleCheckCallback reads and clears this flag as well. It is volatile so that resets made
     * outside the lock are visible to other threads.
     */
    volatile boolean checking = false;
    private final Object lock = new Object();
    private volatile static BundleUpdater instance = null;


    public static BundleUpdater getInstance() {
        if (instance == null) {
            synchronized (BundleUpdater.class) {
                if (instance == null) {
                    instance = new BundleUpdater();
                }
            }
        }
        return instance;
    }

    public BundleUpdater() {

    }

    public void initBundleFromAssets() {
        // Test-and-set happens under the lock so that two callers cannot both start a cycle.
        synchronized (lock) {
            if (!checking) {
                checking = true;
            } else {
                return;
            }
        }
        // The file's modification time is converted from milliseconds to seconds before comparing.
        // If the installed bundle is at least as new as the stored time, the asset is not unpacked
        // again.
        long mtime = FileDeleter.getStoredTime(AppContext.getContext(), "rn_bundle");
        File bundleFile = new File(BundlePaths.getBundleFilePath());
        if (bundleFile.exists() && bundleFile.isFile()) {
            long ftime = bundleFile.lastModified() / 1000L;
            if (mtime <= ftime) {
                checking = false;
                return;
            }
        }
        InputStream inpt = null;
        try {
            inpt = AppContext.getContext().getAssets().open(BundlePaths.getAssetBundleName());
            if (!installBundle(inpt)) {
                Log.i(TAG, "init bundle from assets failed");
            }
        } catch (IOException e) {

        } finally {
            IoUtils3.closeQuietly(inpt);
        }
        // Reached after success, failure or an IOException, so the flag does not stay set on those
        // paths.
        checking = false;
    }

    /**
     * Unpacks the zip into the root dir, where it must produce a "bundles" directory. It then
     * moves the current bundle dir to a "_bak" sibling and renames "bundles" into its place. If
     * the last rename fails, the backup is moved back. On success the backup stays until the next
     * install deletes it. Returns true only when both renames succeed.
     */
    public static boolean installBundle(InputStream inputStream) {
        File rootDir = new File(BundlePaths.getRootDir());
        File bundleDire = new File(BundlePaths.getCurrentBundleDir());
        // Both dirs are created up front so that the rename to _bak has a directory to move, even
        // on the first install.
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }
        if (!bundleDire.exists()) {
            bundleDire.mkdirs();
        }

        boolean result = false;

        try {
            ZipUtils.unzip(inputStream, rootDir);
            File tmpDir = new File(BundlePaths.getRootDir() + "/" + "bundles");
            if (!tmpDir.isDirectory()) {
                return false;
            }

            File bakDir = new File(bundleDire.getAbsolutePath() + "_bak");
            if (bakDir.exists()) {
                FileDeleter.delete(bakDir);
            }
            if (!bundleDire.renameTo(bakDir)) {
                return false;
            }

            File newBundle = new File(BundlePaths.getCurrentBundleDir());
            if (!tmpDir.renameTo(newBundle)) {
                bakDir.renameTo(bundleDire);
                return false;
            }

            result = true;
        } catch (IOException e) {

        }
        return result;
    }

    /**
     * The unlocked conditions are checked first, and checking is tested again under the lock
     * because shouldCheckUpdate reads it without locking.
     */
    public void checkUpdate() {
        if (shouldCheckUpdate()) {
            synchronized (lock) {
                if (checking) {
                    return;
                } else {
                    checking = true;
                }
            }
            requestLatestVersion();
        }
    }

    // internal methods
    private boolean isCheckedToday() {
        SharedPreferences preferences = PrefsFactory.getPreferences(AppContext.getContext(), "rn_bundle");
        if (preferences != null) {
            long checkTime = preferences.getLong("check_time", -1L);
            // True when the last saved check falls on today's day index or later. A missing value
            // reads as -1.
            return TimeUtils.toDayIndex(System.currentTimeMillis()) <= TimeUtils.toDayIndex(checkTime);
        }
        return false;
    }

    void saveCheckTime(long checkTime) {
        SharedPreferences preferences = PrefsFactory.getPreferences(AppContext.getContext(), "rn_bundle");
        if (preferences != null) {
            preferences.edit()
                    .putLong("check_time", checkTime)
                    .apply();
        }
    }

    private boolean shouldCheckUpdate() {
        if (TimeUtils.isWithinHours(20, 22) && !isCheckedToday() && NetworkUtils.isWifiConnected(AppContext.getContext()) && !checking) {
            return true;
        }
        return false;
    }

    private void requestLatestVersion() {
        Map<String, String> params = new HashMap<>();
        params.put("pver", String.valueOf(AppVersionUtils.getMetaDataVersion()));
        String url = ThemeApi.serverUrl + latestBundleDir;

        HttpUtils.postParamsAsync(url, params, new BundleCheckCallback(this));
    }

    /**
     * Called from BundleCheckCallback. The zip is named after the build version, so build "42" is
     * saved as tmp/bundle_42.zip, and the same path is rebuilt for verification.
     */
    void downloadBundle(ThemeVersion version) {
        String url = ThemeApi.serverUrl + bundleDir;
        Map<String, String> params = new HashMap<>();
        params.put("pver", version.packageVersion);
        params.put("bver", version.buildVersion);

        boolean success = HttpUtils.downloadWithParams(url, params, BundlePaths.getTmpDir(), "bundle_" + version.buildVersion + ".zip");
        if (success) {
            File file = new File(BundlePaths.getTmpDir() + "/bundle_" + version.buildVersion + ".zip");
            verifyAndInstall(version, file);
        }
        // Cleared whether or not the download succeeded. On failure no check time is saved, so a
        // later checkUpdate may retry.
        checking = false;
    }

    /**
     * The file must match the server's MD5, ignoring case, before it is unpacked. The zip is
     * deleted in every outcome, and the bundle info and check time are saved only after a
     * successful install.
     */
    private void verifyAndInstall(ThemeVersion version, File file) {
        String md5 = CryptoUtils2.md5OfFile(file);
        if (md5 != null && md5.equalsIgnoreCase(version.md5)) {
            InputStream inputStream = null;
            try {
                inputStream = new FileInputStream(file);
                if (installBundle(inputStream)) {
                    BundlePaths.saveBundleInfo(version);
                    saveCheckTime(System.currentTimeMillis());
                }
            } catch (FileNotFoundException e) {

            } finally {
                IoUtils3.closeQuietly(inputStream);
                file.delete();

            }
        } else {
            file.delete();
        }
    }
}
