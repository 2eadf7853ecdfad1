/*
 * Holds one period entry parsed from JSON: a numeric id, start and end values, and two parameter
 * strings read from the keys pMax and pMin.
 */
package applock;

import org.json.JSONException;
import org.json.JSONObject;

public class PeriodConfig {

    private static final String TAG = PeriodConfig.class.getSimpleName();

    int id; // 阶段ID

    long timeStart;

    long timeEnd;

    String maxParam;

    String minParam;

    /**
     * Returns null for a null json or when any of the five keys is missing or mistyped.
     */
    public static PeriodConfig fromJson(JSONObject json) {
        PeriodConfig cfg = null;
        if (json != null) {
            try {
                cfg = new PeriodConfig();
                cfg.id = json.getInt("id");
                cfg.timeStart = json.getLong("timeStart");
                cfg.timeEnd = json.getLong("timeEnd");
                cfg.maxParam = json.getString("pMax");
                cfg.minParam = json.getString("pMin");
                return cfg;
            } catch (JSONException e) {
                // Turns a half-filled object into null, so callers never see a partly parsed
                // config.
                cfg = null;
            }
        }
        return cfg;
    }

    public int getId() {
        return id;
    }

    public long getTimeStart() {
        return timeStart;
    }

    public long getTimeEnd() {
        return timeEnd;
    }

    public String getMaxParam() {
        return maxParam;
    }

    public String getMinParam() {
        return minParam;
    }

}
