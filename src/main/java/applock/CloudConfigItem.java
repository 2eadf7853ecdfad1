/*
 * Holds one cloud configuration entry, filled from a JSON object by parseJson, with an id, a title
 * and two default flags.
 */
package applock;

import org.json.JSONObject;

public class CloudConfigItem {
    //////////////////////////////////
    // region public members
    public int id = -1;
    public String title;
    public boolean defShow = false;
    public boolean defOpen = false;

    //endregion

    //////////////////////////////////
    // region public methods
    public void parseJson(JSONObject jsonObject) {
        // Each missing key falls back to a default (id -1, empty title, false flags), so every
        // field is overwritten on each parse.
        id = jsonObject.optInt("id", -1);
        title = jsonObject.optString("title", "");
        defShow = jsonObject.optBoolean("def_show", false);
        defOpen = jsonObject.optBoolean("def_open", false);
    }

    @Override
    public String toString() {
        return super.toString();
    }

    //endregion

}
