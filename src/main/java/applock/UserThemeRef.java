/*
 * Converts a theme id and time to ContentValues and JSON using the same "id" and "time" keys. It
 * writes these keys directly instead of through the TimedModel helpers.
 */
package applock;

import android.content.ContentValues;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户使用过的主题关联ID
 */
public class UserThemeRef extends TimedModel {

    public long id;


    public UserThemeRef() {

    }

    public UserThemeRef(long id, long time) {
        this.id = id;
        this.time = time;
    }

    public static JSONObject toJson(UserThemeRef userThemeRef) throws JSONException {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("id", userThemeRef.id);
        jsonObject.put("time", userThemeRef.time);

        return jsonObject;
    }

    public static UserThemeRef fromJson(String json) throws JSONException {

        return fromJson(new JSONObject(json));
    }

    /**
     * "id" is required, and a missing one throws JSONException. time stays 0 when absent.
     */
    public static UserThemeRef fromJson(JSONObject jsonObject) throws JSONException {
        UserThemeRef ref = new UserThemeRef();
        ref.id = jsonObject.getLong("id");
        if (jsonObject.has("time")) {
            ref.time = jsonObject.getLong("time");
        }

        return ref;
    }

    public static ContentValues toContentValues(UserThemeRef themeRef) {
        ContentValues cv = new ContentValues();

        cv.put("id", Long.valueOf(themeRef.id));
        cv.put("time", Long.valueOf(themeRef.time));

        return cv;
    }
}
