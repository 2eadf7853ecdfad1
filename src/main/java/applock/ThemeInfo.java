/*
 * Converts a theme's basic fields to ContentValues and JSON and back, with time handled by
 * TimedModel. fromThemeDetail narrows a ThemeDetail to these fields. Column and JSON keys match,
 * with typeId stored as "typeid".
 */
package applock;

import android.content.ContentValues;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主题的基本信息对象
 */
public class ThemeInfo extends TimedModel {

    public long id;
    public String name;
    public String title; // 主题名称
    public int typeId; // 主题类型id
    public String thumb; // 主题缩略图
    public long down; // 主题下载量
    /**
     * Stays 1 when parsed JSON has no "flag" key.
     */
    public int flag = 1;  // 主题标记

    public ThemeInfo() {

    }

    public ThemeInfo(TimedModel entity) {
        this.time = entity.time;
    }

    /**
     * The time column comes from TimedModel first, then the theme fields are added, with numbers
     * boxed.
     */
    public static ContentValues toContentValues(ThemeInfo value) {
        ContentValues cv = TimedModel.toContentValues(value);

        cv.put("id", Long.valueOf(value.id));
        cv.put("name", value.name);
        cv.put("title", value.title);
        cv.put("typeid", Integer.valueOf(value.typeId));
        cv.put("thumb", value.thumb);
        cv.put("down", Long.valueOf(value.down));
        cv.put("flag", Integer.valueOf(value.flag));

        return cv;
    }

    public static JSONObject toJson(ThemeInfo themeInfo) throws JSONException {
        JSONObject jsonObject = TimedModel.toJson(themeInfo);
        jsonObject.put("id", themeInfo.id);
        jsonObject.put("name", themeInfo.name);
        jsonObject.put("title", themeInfo.title);
        jsonObject.put("typeid", themeInfo.typeId);
        jsonObject.put("thumb", themeInfo.thumb);
        jsonObject.put("down", themeInfo.down);
        jsonObject.put("flag", themeInfo.flag);

        return jsonObject;
    }

    public static ThemeInfo fromJson(String json) throws JSONException {

        return fromJson(new JSONObject(json));
    }

    /**
     * id, name, title, typeid, thumb and down are required, and a missing one throws
     * JSONException. time and flag are optional.
     */
    public static ThemeInfo fromJson(JSONObject jsonObject) throws JSONException {

        ThemeInfo entity = new ThemeInfo(TimedModel.fromJson(jsonObject));
        entity.id = jsonObject.getLong("id");
        entity.name = jsonObject.getString("name");
        entity.title = jsonObject.getString("title");
        entity.typeId = jsonObject.getInt("typeid");
        entity.thumb = jsonObject.getString("thumb");
        entity.down = jsonObject.getLong("down");

        if (jsonObject.has("time")) {
            entity.time = jsonObject.getLong("time");
        }
        if (jsonObject.has("flag")) {
            entity.flag = jsonObject.getInt("flag");
        }

        return entity;
    }

    /**
     * Returns null for a null detail. A new ThemeInfo is built, so the result's runtime class is
     * ThemeInfo and not ThemeDetail.
     */
    public static ThemeInfo fromThemeDetail(ThemeDetail detail) {

        if (null == detail) return null;

        ThemeInfo info = new ThemeInfo();
        info.id = detail.id;
        info.name = detail.name;
        info.title = detail.title;
        info.typeId = detail.typeId;
        info.thumb = detail.thumb;
        info.down = detail.down;
        info.flag = detail.flag;

        return info;
    }
}
