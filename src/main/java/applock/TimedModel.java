/*
 * Base model that carries a time value. Its helpers start a ContentValues or JSONObject holding
 * only "time", and subclasses add their own fields to it. fromJson leaves time at 0 when the key
 * is absent.
 */
package applock;

import android.content.ContentValues;

import org.json.JSONException;
import org.json.JSONObject;

public class TimedModel {
    public long time;

    public static ContentValues toContentValues(TimedModel entity) {
        ContentValues cv = new ContentValues();
        cv.put("time", Long.valueOf(entity.time));
        return cv;
    }

    public static JSONObject toJson(TimedModel entity) throws JSONException {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("time", entity.time);

        return jsonObject;
    }

    public static TimedModel fromJson(String json) throws JSONException {
        return fromJson(new JSONObject(json));
    }

    /**
     * Reads only time, so subclasses copy this result's time into their own instance and then read
     * their own keys.
     */
    public static TimedModel fromJson(JSONObject jsonObject) throws JSONException {

        TimedModel entity = new TimedModel();

        if (jsonObject.has("time")) {
            entity.time = jsonObject.getLong("time");
        }


        return entity;
    }

}
