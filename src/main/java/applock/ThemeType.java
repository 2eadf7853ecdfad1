/*
 * Theme category model with JSON conversion. toJson always writes time, while fromJson treats time
 * as optional. typeid and typename are required.
 */
package applock;

import org.json.JSONException;
import org.json.JSONObject;

public class ThemeType extends TimedModel {

    public int typeId;
    public String typeName;

    /**
     * Builds the object directly instead of through TimedModel.toJson, and writes the same "time"
     * key by hand.
     */
    public static JSONObject toJson(ThemeType themeType) throws JSONException {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("typeid", themeType.typeId);
        jsonObject.put("time", themeType.time);
        jsonObject.put("typename", themeType.typeName);

        return jsonObject;
    }

    public static ThemeType fromJson(String json) throws JSONException {

        ThemeType type = new ThemeType();
        JSONObject jsonObject = new JSONObject(json);
        type.typeId = jsonObject.getInt("typeid");
        type.typeName = jsonObject.getString("typename");

        if (jsonObject.has("time")) {
            type.time = jsonObject.getLong("time");
        }

        return type;
    }


}
