/*
 * Full theme record that extends ThemeInfo with download, image, author, timestamp and counter
 * fields. toJson writes the ThemeInfo keys and the extra keys into one flat object. fromJson reads
 * the same string twice: once through ThemeInfo.fromJson for the base fields, once for the extras.
 * ThemeInfo.fromThemeDetail converts in the other direction.
 */
package applock;

import org.json.JSONException;
import org.json.JSONObject;

public class ThemeDetail extends ThemeInfo {

    public int size;
    public String urlA;
    public String urlMd5;
    public String bigImg;
    public String imgs;
    public String des;
    public int gen;
    public String skinType;
    public long createTime;
    public long modifyTime;
    public String typeName;
    public long authorId;
    public String authorName;
    public long love;
    public long share;

    public ThemeDetail() {

    }

    /**
     * The ThemeInfo(TimedModel) constructor copies only time, so the base fields are copied one by
     * one here.
     */
    public ThemeDetail(ThemeInfo theme) {
        super(theme);

        this.id = theme.id;
        this.name = theme.name;
        this.title = theme.title;
        this.typeId = theme.typeId;
        this.thumb = theme.thumb;
        this.down = theme.down;

    }

    public static JSONObject toJson(ThemeDetail detail) throws JSONException {

        // The cast selects the ThemeInfo overload. Without it, the call would resolve to this more
        // specific ThemeDetail method and recurse with no end.
        JSONObject jsonObject = ThemeInfo.toJson((ThemeInfo) detail);

        jsonObject.put("size", detail.size);
        // Several keys differ from the field names: urlA is written as "urla" and urlMd5 as
        // "urlmd5a".
        jsonObject.put("urla", detail.urlA);
        jsonObject.put("urlmd5a", detail.urlMd5);
        jsonObject.put("bigimg", detail.bigImg);
        jsonObject.put("imgs", detail.imgs);
        jsonObject.put("des", detail.des);
        jsonObject.put("gen", detail.gen);
        jsonObject.put("skintype", detail.skinType);
        jsonObject.put("createtime", detail.createTime);
        jsonObject.put("modifytime", detail.modifyTime);
        jsonObject.put("typename", detail.typeName);
        jsonObject.put("authorid", detail.authorId);
        jsonObject.put("authorname", detail.authorName);
        jsonObject.put("love", detail.love);
        jsonObject.put("share", detail.share);

        return jsonObject;
    }

    public static ThemeDetail fromJson(String json) throws JSONException {
        // ThemeInfo.fromJson throws first if any required base key is missing, before any extra
        // field is read.
        ThemeDetail detail = new ThemeDetail(ThemeInfo.fromJson(json));

        JSONObject jsonObject = new JSONObject(json);
        // Each extra key read here is required, and a missing one throws JSONException.
        detail.size = jsonObject.getInt("size");
        detail.urlA = jsonObject.getString("urla");
        detail.urlMd5 = jsonObject.getString("urlmd5a");
        detail.bigImg = jsonObject.getString("bigimg");
        detail.des = jsonObject.getString("des");
        detail.gen = jsonObject.getInt("gen");
        detail.skinType = jsonObject.getString("skintype");
        detail.createTime = jsonObject.getLong("createtime");
        detail.modifyTime = jsonObject.getLong("modifytime");
        detail.typeName = jsonObject.getString("typename");
        detail.authorId = jsonObject.getLong("authorid");
        detail.authorName = jsonObject.getString("authorname");
        detail.love = jsonObject.getLong("love");
        detail.share = jsonObject.getLong("share");

        if (jsonObject.has("time")) {
            detail.time = jsonObject.getLong("time");
        }

        return detail;
    }

}
