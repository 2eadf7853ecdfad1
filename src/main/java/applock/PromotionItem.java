/*
 * Reads one promotion entry from JSON, with defaults for missing keys, and answers whether it may
 * be shown now. Two prefs values keyed by id drive that answer: recordShown raises the show count
 * and consume sets the used flag, and isAvailable reads both.
 */
package applock;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * One lock-screen promotion from the promotion config. It is offered within its time window until
 * it has been shown maxShow times or used once; both are kept in prefs under its id.
 */
public class PromotionItem {
    public String id;
    public String title;
    public String description;
    public String buttonText;
    public PromotionFunction function;
    private String type;
    private String image;
    private long startTime;
    private long endTime;
    private int maxShow;

    public void parseJson(JSONObject json) {
        id = json.optString("id", "");
        title = json.optString("title", "");
        description = json.optString("description", "");
        buttonText = json.optString("button_text", "");
        type = json.optString("type", "");
        image = json.optString("image", "");
        startTime = json.optLong("start_time", 0);
        // Missing times give an open window, start 0 and end Long.MAX_VALUE; a missing max_show
        // means one showing.
        endTime = json.optLong("end_time", Long.MAX_VALUE);
        maxShow = json.optInt("max_show", 1);
        JSONObject functionJson = json.optJSONObject("function");
        if (functionJson != null) {
            function = new PromotionFunction();
            function.mainClass = functionJson.optString("main_class", "");
        }
    }

    public boolean isAvailable() {
        long now = System.currentTimeMillis();
        // Both bounds are inclusive: a time equal to start_time or end_time still passes.
        if (now < startTime || now > endTime) {
            return false;
        }
        if (PrefsReader.getBoolean2(AppContext.getContext(), "pref_promotion_consumed_" + id, false)) {
            return false;
        }
        // With max_show 3, counts 0, 1 and 2 pass; after the third recordShown the count is 3 and
        // the item is no longer offered.
        return PrefsReader.getInt2(AppContext.getContext(), "pref_promotion_shown_" + id, 0) < maxShow;
    }

    public boolean isTypeFunction() {
        // A "function" type with no function object is not treated as a function promotion.
        return "function".equals(type) && function != null;
    }

    public boolean isTypeTheme() {
        return "theme".equals(type);
    }

    /**
     * The banner, decoded from the file the config names. Null when there is none.
     */
    public Bitmap getBitmap() {
        if (TextUtils.isEmpty(image)) {
            return null;
        }
        // image is used as a file path; decodeFile gives null when it cannot decode it.
        return BitmapFactory.decodeFile(image);
    }

    public void recordShown() {
        // The count starts at 0 when the key is absent.
        int shown = PrefsReader.getInt2(AppContext.getContext(), "pref_promotion_shown_" + id, 0);
        PrefsWriter.setInt(AppContext.getContext(), "pref_promotion_shown_" + id, shown + 1);
    }

    public void consume() {
        PrefsWriter.setBoolean(AppContext.getContext(), "pref_promotion_consumed_" + id, true);
    }
}
