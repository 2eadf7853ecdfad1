/*
 * Keeps a boolean red point flag per app id in a Properties file named red_point.conf. init()
 * creates the listener map and loads the file on the daemon handler, and until that load ends
 * every query returns false. run() evaluates the time and version rules in red_point.config and
 * saves the results, while setEnabledFor changes one flag in memory and saves the whole set. Both
 * writes run later as RedPointSaveTask on the daemon handler. Listeners are held weakly, one per
 * app id.
 */
package applock;

import android.text.TextUtils;
import android.util.SparseArray;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RedPointManager implements Runnable {
    private static volatile RedPointManager instance;

    /**
     * Double-checked locking on a volatile field, so the instance is created once and seen fully
     * built by threads that skip the lock.
     */
    public static RedPointManager getInstance() {
        if (instance == null) {
            synchronized (RedPointManager.class) {
                if (instance == null) {
                    instance = new RedPointManager();
                }
            }
        }
        return instance;
    }

    private final String configFileName = "red_point.config"; // 红点规则文件名
    /**
     * Must match the name RedPointSaveTask writes, since loadProperties reads flags back from this
     * file.
     */
    private final String stateFileName = "red_point.conf"; // 属性文件名
    private final String defaultValue = "false"; // 默认值
    /**
     * Written as the save tag in the file header, distinguishing rule-derived saves (1) from
     * setEnabledFor changes (2).
     */
    private final int sourceLocal = 1; // 配置加载写入状态
    private final int sourceRemote = 2; // 设置修改写入状态

    private Properties properties;
    /**
     * Created only in init(); a later add for the same app id replaces the earlier listener.
     */
    private SparseArray listeners;

    private RedPointManager() {
    }

    public void addListener(int appId,
            RedPointListener l) {
        if (l != null) {
            listeners.put(appId, new WeakReference(l));
        }
    }

    /**
     * Removes whatever listener is registered for appId; l is only checked for null, not compared.
     */
    public void removeListener(int appId,
            RedPointListener l) {
        if (l != null) {
            listeners.remove(appId);
        }
    }

    /**
     * The map is created before the load is posted, so listeners can register while the file is
     * still being read.
     */
    public void init() {
        listeners = new SparseArray();
        DaemonHandler.postDaemon(new RedPointLoadTask(this));
    }

    /* package */void loadProperties() {
        // The Properties are published only after loading, so readers see no flags until the load
        // ends. A read error leaves them empty.
        Properties loaded = new Properties();
        FileInputStream inputStream = null;
        try {
            String path = AppContext.getContext().getFilesDir()
                    .getAbsolutePath()
                    + "/" + stateFileName;
            File file = new File(path);
            if (file.exists() && !file.isDirectory()) {
                inputStream = AppContext.getContext().openFileInput(
                        stateFileName);
                loaded.load(inputStream);
            }
        } catch (IOException e) {
        } finally {
            IoUtils3.closeQuietly(inputStream);
        }
        properties = loaded;
    }

    /**
     * Each rule's id becomes a key and its result becomes "true" or "false"; for example, an
     * active rule with id 7 yields "7=true". The set is only saved to file, not assigned to
     * properties, so isEnabledFor sees it after the next loadProperties.
     */
    @Override
    public void run() {
        Properties newProperties = new Properties();
        // 保存
        SparseArray newStates = parseRules();
        int key;
        for (int i = 0; i < newStates.size(); i++) {
            key = newStates.keyAt(i);
            newProperties.setProperty(String.valueOf(key),
                    String.valueOf(newStates.get(Integer.valueOf(key))));
        }
        saveProperties(newProperties, String.valueOf(sourceLocal));
    }

    /**
     * A listener that has been collected yields null and is skipped, but its entry stays in the
     * map.
     */
    public void notifyListeners() {
        int appId;
        for (int i = 0; i < listeners.size(); i++) {
            appId = listeners.keyAt(i);
            RedPointListener p = (RedPointListener) ((WeakReference) listeners.get(Integer
                    .valueOf(appId))).get();
            if (p != null) {
                p.onStateChanged();
            }
        }
    }

    /**
     * 是否符合规则,时间，和版本
     */
    protected boolean isRuleActive(PeriodConfig red) {
        boolean active = false;
        // Times are compared in seconds and both ends are strict: with start 1000 and end 2000,
        // now = 1000 is inactive and now = 1001 is active.
        long currTime = System.currentTimeMillis() / 1000;
        long timeStart = red.getTimeStart();
        long timeEnd = red.getTimeEnd();
        boolean time = (currTime > timeStart && currTime < timeEnd);
        boolean version = isVersionInRange(red.getMinParam(), red.getMaxParam());
        active = time && version;
        return active;
    }

    /**
     * 是否显示，若没有创建，返回默认值
     */
    public boolean isEnabledFor(int appId) {
        if (properties == null) {
            return false;
        }
        // Boolean.valueOf returns true only for "true" in any letter case, so any other stored
        // text counts as off.
        return Boolean.valueOf(properties.getProperty(String.valueOf(appId),
                defaultValue));
    }

    /**
     * 更新某个插件的红点状态
     * 
     * @param state 设置的状态
     * @return 状态是否修改
     */
    public boolean setEnabledFor(int appId, boolean state) {
        // Returns false before the load finishes, even when state differs. The live properties
        // object goes to the save task, so any later change made before the task runs is written
        // too. Example: stored false and state true sets "id=true", posts a save and returns true.
        boolean changed = false;
        if (properties == null) {
            return false;
        }
        String key = String.valueOf(appId);
        boolean old = Boolean.valueOf(properties.getProperty(key, defaultValue))
                .booleanValue();
        if (state != old) {
            // 更新到缓存
            properties.setProperty(key, String.valueOf(state));
            // 写入文件
            saveProperties(properties, String.valueOf(sourceRemote));
            changed = true;
        }

        return changed;
    }

    protected boolean isVersionInRange(String minVersion, String maxVersion) {
        // Accepts only when the minimum compares to at most 0 and the maximum to at least 0; the
        // sign convention comes from AppVersionUtils.compareVersion.
        int min = AppVersionUtils.compareVersion(minVersion);
        int max = AppVersionUtils.compareVersion(maxVersion);
        return min <= 0 && max >= 0;
    }

    /**
     * 解析规则，设置初始值
     */
    protected SparseArray parseRules() {
        SparseArray states = new SparseArray();
        String path = AppContext.getContext().getFilesDir().getAbsolutePath()
                + "/" + configFileName;
        File f = new File(path);
        // A missing config file gives an empty result. A rule with a missing or mistyped key is
        // skipped; a JSON error in the array keeps the rules parsed before it, and a repeated id
        // keeps the last rule's result.
        if (!f.exists() || f.isDirectory()) {
            return states;
        }

        String config = ConfigFileReader.readConfig(configFileName);
        if (!TextUtils.isEmpty(config)) {
            try {
                JSONObject json = new JSONObject(config);
                JSONArray array = json.getJSONArray("redRules");
                for (int i = 0; i < array.length(); i++) {
                    PeriodConfig item = PeriodConfig.fromJson(array
                            .getJSONObject(i));
                    if (item == null) {
                        continue;
                    }
                    boolean enabled = isRuleActive(item);
                    states.put(item.getId(), enabled);
                }
            } catch (JSONException e) {
            }
        }
        return states;
    }

    /**
     * A null set is ignored; otherwise the write happens later on the daemon handler.
     */
    protected void saveProperties(Properties props, String tag) {
        if (props != null) {
            DaemonHandler.postDaemon(new RedPointSaveTask(this, props, tag));
        }
    }
}
