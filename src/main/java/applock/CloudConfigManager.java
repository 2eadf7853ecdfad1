/*
 * Keeps a process-wide map from id to CloudConfigItem, loaded from cloud_config_list.dat.
 * loadConfigAsync starts a thread that runs ConfigLoadTask, which calls readConfigFile. That
 * method opens the newer of the saved file and the bundled asset through ConfigFileLoader, reads
 * it as text and parses it. Until a load has finished, getItem returns null for every id.
 */
package applock;

import android.text.TextUtils;

import java.io.Closeable;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudConfigManager {
    //////////////////////////////////
    // region static member
    private static CloudConfigManager instance;
    /**
     * The map is static but is used only inside synchronized instance methods, which all lock the
     * single instance.
     */
    private static Map items = new HashMap();
    //endregion

    //////////////////////////////////
    // region Constructors
    private CloudConfigManager() {

    }
    //endregion

    //////////////////////////////////
    // region public methods
    public static CloudConfigManager getInstance() {
        if (instance == null) {
            synchronized (CloudConfigManager.class) {
                if (instance == null) {
                    instance = new CloudConfigManager();
                }
            }
        }
        return instance;
    }

    public synchronized CloudConfigItem getItem(int id) {
        // The int id is boxed to Integer to match the keys stored by parseConfig. An unknown id
        // gives null.
        return (CloudConfigItem)items.get(id);
    }

    public void loadConfigAsync() {
        new Thread(new ConfigLoadTask(this)).start();
    }
    //endregion

    //////////////////////////////////
    // region private methods
    final void readConfigFile() {
        InputStream stream = null;
        try {
            stream = ConfigFileLoader.openConfigStream(AppContext.getContext(), "cloud_config_list.dat");
            String contents = IoUtils3.readStreamToString(stream);
            // Empty or null contents leave the items from any earlier load in place.
            if(!TextUtils.isEmpty(contents)) {
                parseConfig(contents);
            }
        } catch(Exception e) {
        } finally {
            // Runs whether parsing succeeds or fails, and also when opening the stream failed and
            // it is null.
            IoUtils3.closeQuietly((Closeable) stream);
        }
    }

    private synchronized void parseConfig(String jsonString) throws JSONException {
        // Cleared first so that a reload replaces the old entries instead of merging with them. If
        // parsing then fails, the map keeps only the entries read before the error.
        items.clear();

        JSONObject jsonObj = new JSONObject(jsonString);
        JSONArray jsonArr = jsonObj.getJSONArray("all_items");
        if (jsonArr != null) {
            JSONObject jsonObject;
            CloudConfigItem item;
            for (int i = 0; i < jsonArr.length(); i++) {
                jsonObject = jsonArr.getJSONObject(i);
                item = new CloudConfigItem();
                item.parseJson(jsonObject);
                // When two entries share an id, the later one replaces the earlier.
                items.put(item.id, item);
            }
        }
    }
    //endregion

}
