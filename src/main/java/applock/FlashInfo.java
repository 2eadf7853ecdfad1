/*
 * Flash entry model with conversion to ContentValues and to and from JSON. TimedModel supplies the
 * time field in each form. Row and JSON use the same keys, with description under "des" and
 * flashImg under "flashimg".
 */
package applock;

import android.content.ContentValues;

import org.json.JSONException;
import org.json.JSONObject;

public class FlashInfo extends TimedModel {

    public long id;
    public String title;
    public String description;
    public String flashImg;
    public int type;
    public String data;

    public FlashInfo() {

    }

    public FlashInfo(TimedModel timedModel) {
        this.time = timedModel.time;
    }

    /**
     * The time column comes from TimedModel first, then the flash fields are added, with id and
     * type boxed.
     */
    public static ContentValues toContentValues(FlashInfo value) {
        ContentValues cv = TimedModel.toContentValues(value);

        cv.put("id", Long.valueOf(value.id));
        cv.put("title", value.title);
        cv.put("des", value.description);
        cv.put("flashimg", value.flashImg);
        cv.put("type", Integer.valueOf(value.type));
        cv.put("data", value.data);

        return cv;
    }

    public static JSONObject toJson(FlashInfo value) throws JSONException {
        JSONObject jsonObject = TimedModel.toJson(value);

        jsonObject.put("id", value.id);
        jsonObject.put("title", value.title);
        jsonObject.put("des", value.description);
        jsonObject.put("flashimg", value.flashImg);
        jsonObject.put("type", value.type);
        jsonObject.put("data", value.data);

        return jsonObject;
    }

    public static FlashInfo fromJson(String json) throws JSONException {
        return fromJson(new JSONObject(json));
    }

    /**
     * id, title, des, flashimg, type and data are all required, and getLong, getString and getInt
     * throw JSONException when one is missing. time is optional and stays 0 when absent.
     */
    public static FlashInfo fromJson(JSONObject jsonObject) throws JSONException {
        FlashInfo entity = new FlashInfo(TimedModel.fromJson(jsonObject));
        entity.id = jsonObject.getLong("id");
        entity.title = jsonObject.getString("title");
        entity.description = jsonObject.getString("des");
        entity.flashImg = jsonObject.getString("flashimg");
        entity.type = jsonObject.getInt("type");
        entity.data = jsonObject.getString("data");

        if (jsonObject.has("time")) {
            entity.time = jsonObject.getLong("time");
        }

        return entity;
    }

}
