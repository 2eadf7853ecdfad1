/*
 * Describes one plugin entry parsed from JSON. Instances come only from fromJson, because the
 * constructor is private.
 */
package applock;

import java.io.Serializable;

import org.json.JSONObject;

public final class PluginInfo implements Serializable {

    public int id;

    public String plugin;

    public String title;

    public String apkUrl;

    public String apkUrlBackup;

    public int reportId;

    public String thumbnail;

    public String bigImage;

    public int type;
    public String size;
    public int newFlag;
    public String appTotal;
    public String author;

    private PluginInfo() {
    }

    public static PluginInfo fromJson(JSONObject json) {
        if (json != null) {
            try {
                PluginInfo obj = new PluginInfo();

                // Required keys use get* and throw when missing, and the catch below then returns
                // null.
                obj.id = json.getInt("id");

                obj.plugin = json.getString("plugin");

                obj.title = json.getString("title");

                obj.apkUrl = json.getString("apkurl");

                obj.apkUrlBackup = json.getString("apkurlb");

                obj.reportId = json.getInt("reportid");

                obj.thumbnail = json.getString("thumbnail");

                obj.bigImage = json.getString("bigimg");

                // Optional keys use opt*, so a missing value becomes 0 or "" instead of failing
                // the parse.
                obj.type = json.optInt("type");
                obj.newFlag = json.optInt("newflag");
                obj.appTotal = json.optString("apptotal");
                obj.size = json.optString("size");
                obj.author = json.optString("author");

                return obj;
            } catch (Exception e) {
            }
        }
        return null;
    }
}
