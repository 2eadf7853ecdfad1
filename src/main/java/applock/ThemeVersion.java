/*
 * Theme data version record with package version, build version and md5, parsed from JSON keys
 * "pver", "bver", "bmd5" and an optional "_id". The no-argument constructor fills packageVersion
 * from AppVersionUtils.getMetaDataVersion. The TimedModel constructor leaves packageVersion null
 * until fromJson sets it.
 */
package applock;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ThemeVersion extends TimedModel {

    public String packageVersion;
    public String buildVersion = "-1";
    public String md5;
    public int id;

    public ThemeVersion() {
        packageVersion = String.valueOf(AppVersionUtils.getMetaDataVersion());
    }

    public ThemeVersion(TimedModel timeModel) {
        this.time = timeModel.time;
    }

    public static ThemeVersion fromJson(String json) throws JSONException {
        // Null or empty input returns null instead of throwing.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        ThemeVersion ver = new ThemeVersion(TimedModel.fromJson(json));
        JSONObject jsonObject = new JSONObject(json);

        // pver, bver and bmd5 are required, and a missing one throws JSONException.
        ver.packageVersion = jsonObject.getString("pver");
        ver.buildVersion = jsonObject.getString("bver");
        ver.md5 = jsonObject.getString("bmd5");
        if (jsonObject.has("_id")) {
            ver.id = jsonObject.getInt("_id");
        }

        return ver;
    }

    @Override
    public int hashCode() {
        // Only the two version strings count. For example, package "12" with build "-1" hashes the
        // string "12_-1", and md5, id and time are ignored.
        return (this.packageVersion + "_" + this.buildVersion).hashCode();
    }

    public String toString() {
        // Renders as "package | build | md5", for example "12 | -1 | abc".
        return TextUtils.concat(packageVersion, " | ", buildVersion, " | ", md5).toString();
    }

}
