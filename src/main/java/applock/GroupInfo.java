/*
 * Group model that links a theme id and type, plus an optional embedded ThemeInfo, convertible to
 * ContentValues and JSON. The KEY_ constants name both the columns and the JSON keys. The row id
 * uses "_id", while themeId uses "id".
 */
package applock;

import android.content.ContentValues;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupInfo extends TimedModel {
    /**
     * These key constants are static but not final, so reassigning one changes the key used by
     * every later conversion.
     */
    public static String KEY_ID = "_id";
    public static String KEY_TYPE = "type";
    public static String KEY_THEME_ID = "id";
    public static String KEY_MORE = "more";
    public static String KEY_THEME_INFO = "themeInfo";

    public long id;
    public int type;
    public long themeId;
    public String more;
    public ThemeInfo themeInfo;

    public GroupInfo(TimedModel entity) {
        this.time = entity.time;
    }

    public GroupInfo() {
    }

    /**
     * themeInfo is not written to the row. Only time, _id, type, id and more are stored.
     */
    public static ContentValues toContentValues(GroupInfo value) {
        ContentValues cv = TimedModel.toContentValues(value);

        cv.put(KEY_ID, Long.valueOf(value.id));
        cv.put(KEY_TYPE, Integer.valueOf(value.type));
        cv.put(KEY_THEME_ID, Long.valueOf(value.themeId));
        cv.put(KEY_MORE, value.more);

        return cv;
    }

    public static JSONObject toJson(GroupInfo groupInfo) throws JSONException {
        JSONObject jsonObject = TimedModel.toJson(groupInfo);

        jsonObject.put(KEY_ID, groupInfo.id);
        jsonObject.put(KEY_TYPE, groupInfo.type);
        jsonObject.put(KEY_THEME_ID, groupInfo.themeId);
        jsonObject.put(KEY_MORE, groupInfo.more);

        // The theme is nested as a JSON object only when set, so readers must treat that key as
        // optional.
        if (null != groupInfo.themeInfo) {
            jsonObject.put(KEY_THEME_INFO, ThemeInfo.toJson(groupInfo.themeInfo));
        }

        return jsonObject;
    }

    public static GroupInfo fromJson(String json) throws JSONException {

        return fromJson(new JSONObject(json));
    }

    /**
     * type, id (themeId) and more are required. _id, time and themeInfo are optional, and a
     * missing _id leaves the row id at 0.
     */
    public static GroupInfo fromJson(JSONObject jsonObject) throws JSONException {
        GroupInfo entity = new GroupInfo(TimedModel.fromJson(jsonObject));

        entity.type = jsonObject.getInt(KEY_TYPE);
        entity.themeId = jsonObject.getLong(KEY_THEME_ID);
        entity.more = jsonObject.getString(KEY_MORE);
        if (jsonObject.has(KEY_ID)) {
            entity.id = jsonObject.getLong(KEY_ID);
        }
        if (jsonObject.has("time")) {
            entity.time = jsonObject.getLong("time");
        }
        if (jsonObject.has(KEY_THEME_INFO)) {
            // The nested object goes through its string form because ThemeInfo.fromJson is given a
            // String here.
            entity.themeInfo = ThemeInfo.fromJson(jsonObject.getJSONObject(KEY_THEME_INFO).toString());
        }

        return entity;
    }

    public int hashCode() {
        // The hash depends only on themeId and type, in AppTypeKey's order, e.g. themeId 15 with
        // type 2 hashes the string "15_2", so a saved row is found again by its key.
        return (this.themeId + "_" + this.type).hashCode();
    }

}
