/*
 * Manages time-limited theme campaigns read from a JSON config. On creation it registers for
 * screen events and starts a thread that copies a newer config from the app's files into the
 * plugin context's files, then parses it into ThemeEntry objects. Parsing keeps entries that are
 * enabled, unexpired, within the app's metadata version and valid, deletes the local files of the
 * rest, and queues downloads for absent plugin files. activateEntry later picks the entry whose
 * time window contains now and whose file for the current login mode exists. The entry list is
 * read and replaced under dataLock.
 */
package applock;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.torsavio.xlocker.applock.lockutils.download.DownloadTaskInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThemeConfigManager implements ScreenEventListener {
    private static final String className = ThemeConfigManager.class.getSimpleName();
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile ThemeConfigManager instance = null;

    /**
     * Entries kept by the last parse; cleared, filled and iterated only under dataLock.
     */
    private final ArrayList entries = new ArrayList();
    private final Object dataLock = new Object();

    /**
     * Set from the config's "enable" field on each parse; false until a config has been parsed.
     */
    private boolean enabled;
    /**
     * Entry chosen by the last activateEntry call, or null; getActiveName reads it.
     */
    private ThemeEntry selectedEntry;

    public static ThemeConfigManager getInstance() {
        if (instance == null) {
            synchronized (ThemeConfigManager.class) {
                if (instance == null) {
                    instance = new ThemeConfigManager();
                }
            }
        }

        return instance;
    }

    /**
     * Loading is asynchronous, so entries may still be empty right after getInstance returns.
     */
    private ThemeConfigManager() {
        ScreenOnListeners.register(this);
        loadDataAsync();
    }

    public boolean activateEntry() {
        // Cleared first so a disabled or failed activation leaves getActiveName returning null.
        selectedEntry = null;
        if (!enabled) {
            return false;
        }

        ThemeEntry pickedEntry = null;

        synchronized (dataLock) {
            long now = System.currentTimeMillis();
            for (ThemeEntry entry : (ArrayList<ThemeEntry>) entries) {
                // Both bounds are exclusive, and the first entry in list order whose window covers
                // now is taken even if a later one has its file on disk.
                if ((now > entry.fromTime) && (now < entry.toTime)) {
                    pickedEntry = entry;
                    break;
                }
            }
        }

        if (pickedEntry != null) {
            String path = null;
            // Login mode 0 uses the plugin file and 1 the next file; any other mode leaves path
            // null, so activation fails.
            int runMode = LoginManager.getInstance().getLoginMode();
            if (runMode == 0) {
                path = pickedEntry.pluginPath;
            }
            if (runMode == 1) {
                path = pickedEntry.nextPath;
            }
            // The entry is selected only once its file exists on disk.
            if (isExistingFile(path)) {
                ReportFacade.reportItemValue(95, 1);
                selectedEntry = pickedEntry;
                return true;
            }
        }

        return false;
    }

    public String getActiveName() {
        // Example: entry name "Spring_Sale" in login mode 1 gives "Spring_Saleb".
        return (selectedEntry != null) ? buildLocalName(selectedEntry.name, LoginManager.getInstance().getLoginMode()) : null;

    }

    @Override
    public void onEvent(Intent intent) {
        // Only on Wi-Fi, a non-forced download check runs 120000 ms (two minutes) later through
        // DelayedRefreshTask; the Handler is bound to the calling thread's Looper.
        if (NetworkUtils.isWifiConnected(AppContext.getAppContext()))
            new Handler().postDelayed(new DelayedRefreshTask(this), 120000L);
    }

    private void loadDataAsync() {
        new Thread(new ThemeLoadTask(this), "load_data").start();
    }

    /**
     * Runs on the load thread. An empty or absent config leaves the previous entries and enabled
     * flag untouched.
     */
    final void parseConfig() {
        String configText = readConfigFile();
        if (!TextUtils.isEmpty(configText))
            synchronized (dataLock) {
                try {
                    // Entries are cleared before parsing, so a JSON error part-way leaves only the
                    // entries added before it.
                    entries.clear();
                    JSONObject json = new JSONObject(configText);
                    enabled = json.getBoolean("enable");
                    JSONArray items = json.getJSONArray("activity");
                    long now = System.currentTimeMillis();
                    for (int i = 0; i < items.length(); ++i) {
                        JSONObject item = items.getJSONObject(i);
                        ThemeEntry entry = new ThemeEntry(this, item);
                        // enabled set to false drops every entry. An entry whose fields failed to
                        // parse keeps default zeros and nulls, so isValid rejects it.
                        boolean keep = enabled && now < entry.toTime && entry.pluginVersion <= AppVersionUtils.getMetaDataVersion() && entry.isValid();
                        if (keep) {
                            entries.add(entry);
                        } else {
                            // Rejected entries have their local plugin and next files deleted.
                            FileUtils2.deleteRecursively(entry.pluginPath);
                            FileUtils2.deleteRecursively(entry.nextPath);
                        }
                    }
                    // Forced, so after each parse downloads are queued without waiting for the
                    // eight-hour gap.
                    scheduleDownloads(true);
                } catch (Throwable error) {
                    onError(error);
                }
            }
    }

    /**
     * Queues downloads for absent files of unexpired entries, only when campaigns are enabled or
     * Wi-Fi is connected. Unless forced, it also requires more than 28800000 ms (eight hours)
     * since the last recorded download time.
     */
    void scheduleDownloads(boolean force) {
        if (enabled || NetworkUtils.isWifiConnected(AppContext.getAppContext())) {
            long now = System.currentTimeMillis();
            // An unset preference reads as 0, so the first non-forced check always passes the time
            // test.
            long lastTime = PrefsReader.getLong2(AppContext.getContext(), "pref_download_task_time", 0L);
            synchronized (dataLock) {
                boolean shouldDownload = (force) || (now - lastTime > 28800000L);
                if ((entries.size() > 0) && (shouldDownload)) {
                    boolean started = false;
                    for (ThemeEntry entry : (ArrayList<ThemeEntry>) entries) {
                        if (!(isActive(entry)))
                            continue;
                        if (!isExistingFile(entry.pluginPath)) {
                            DownloadTaskInfo task = new DownloadTaskInfo(entry.pluginUrl, entry.pluginPath);
                            DownloadManager.getInstance().addTask(task);
                            started = true;
                        }
                        if (!isExistingFile(entry.nextPath)) {
                            DownloadTaskInfo task = new DownloadTaskInfo(entry.nextUrl, entry.nextPath);
                            DownloadManager.getInstance().addTask(task);
                            started = true;
                        }
                    }
                    // The time is saved only when at least one task was queued, so a pass that
                    // finds every file present does not delay the next one.
                    if (started) {
                        ReportFacade.reportItemValue(93, 1);
                        PrefsWriter.setLong(AppContext.getContext(), "pref_download_task_time", now);
                    }
                }
            }
        } else {
            Log.v(className, "not wifi:");
        }
    }

    private boolean isExistingFile(String filePath) {
        if (!(TextUtils.isEmpty(filePath))) {
            File file = new File(filePath);
            // Directories count as absent, as do empty paths.
            return (file.exists()) && (file.isFile());
        }
        return false;
    }

    private boolean isActive(ThemeEntry entry) {
        long now = System.currentTimeMillis();
        // Only the end time is checked, so entries that have not started yet still get their files
        // downloaded.
        return (entry != null) && (entry.toTime > now);
    }

    /**
     * Copies the config from the app context's files into the plugin context's files when the app
     * copy's timestamp is newer; returns false when nothing was copied.
     */
    final boolean copyConfigIfNewer() {
        boolean copied = false;
        if (ConfigFileLoader.getFileTimestamp(AppContext.getAppContext(), "def_theme_v5_cfg") > ConfigFileLoader.getFileTimestamp(AppContext.getContext(), "def_theme_v5_cfg")) {
            File srcConfig = new File(AppContext.getAppContext().getFilesDir() + File.separator + "def_theme_v5_cfg");
            File dstConfig = new File(AppContext.getContext().getFilesDir() + File.separator + "def_theme_v5_cfg");
            File srcMeta = new File(AppContext.getAppContext().getFilesDir() + File.separator + "def_theme_v5_cfg" + ".timestamp");
            File dstMeta = new File(AppContext.getContext().getFilesDir() + File.separator + "def_theme_v5_cfg" + ".timestamp");
            // The timestamp file is copied only after the config copies. Returns true only if both
            // copies succeed.
            if ((FileUtils2.copyFile(srcConfig, dstConfig)) && (FileUtils2.copyFile(srcMeta, dstMeta))) {
                copied = true;
            }
        }
        return copied;
    }

    private String readConfigFile() {
        File configFile = new File(AppContext.getContext().getFilesDir() + File.separator + "def_theme_v5_cfg");
        return configFile.exists() ? readFileText(configFile) : null;
    }

    private String readFileText(File file) {
        String text = null;
        final long MAX_SIZE = 65536;
        // Files over 65536 bytes (64 KiB) are not read and yield null, which parseConfig treats
        // like an absent config.
        if ((file != null) && (file.length() <= MAX_SIZE)) {
            ByteArrayOutputStream sb = new ByteArrayOutputStream();
            byte[] chunkBuffer = new byte[8192];
            InputStream in = null;
            try {
                in = new FileInputStream(file);
                int count;
                while ((count = in.read(chunkBuffer)) != -1) {
                    sb.write(chunkBuffer, 0, count);
                }
                // Bytes are decoded with the platform default charset.
                text = sb.toString();
            } catch (Exception error) {
                onError(error);
            } finally {
                IoUtils3.closeQuietly(in);
            }
        }
        return text;
    }

    /**
     * Returns the theme-directory path of the jar for an entry name and mode, or null for an empty
     * name.
     */
    final String getEntryPath(String entryName, int mode) {
        String fullName = null;
        String localName = buildLocalName(entryName, mode);
        if (localName != null) {
            String jarName = PluginFileNames.getPluginJarNameByMode(localName, 1, false);
            fullName = SkinPaths.getThemeDir() + "/" + jarName;
        }

        return fullName;
    }

    private String buildLocalName(String entryName, int mode) {
        String localName = null;
        if (!TextUtils.isEmpty(entryName)) {
            // Modes other than 0 and 1 leave the suffix null, which string concatenation renders
            // as "null".
            if (mode == 1) {
                localName = "b";
            } else if (mode == 0) {
                localName = "a";
            }
            localName = entryName + localName;
        }

        return localName;
    }

    void onError(Throwable error) {

    }
}
