/*
 * Loads the promotion list once per process through a lazily created singleton. The constructor
 * reads promotion_config.dat through ConfigFileLoader and turns each entry of its "items" array
 * into a PromotionItem.
 */
package applock;

import android.text.TextUtils;

import java.io.Closeable;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The lock-screen promotions, read once from promotion_config.dat (the downloaded copy, else the
 * bundled asset).
 */
public class PromotionConfig {
    private static PromotionConfig instance;
    private final List items = new ArrayList();

    private PromotionConfig() {
        InputStream stream = null;
        try {
            stream = ConfigFileLoader.openConfigStream(AppContext.getContext(), "promotion_config.dat");
            String contents = IoUtils3.readStreamToString(stream);
            if (!TextUtils.isEmpty(contents)) {
                // Any read or parse error ends the loop silently and keeps the items already
                // added; empty contents leave the list empty.
                JSONArray jsonArr = new JSONObject(contents).getJSONArray("items");
                for (int i = 0; i < jsonArr.length(); i++) {
                    PromotionItem item = new PromotionItem();
                    item.parseJson(jsonArr.getJSONObject(i));
                    items.add(item);
                }
            }
        } catch (Exception e) {
        } finally {
            IoUtils3.closeQuietly((Closeable) stream);
        }
    }

    /**
     * Synchronized so two threads cannot each build an instance and read the file.
     */
    public static synchronized PromotionConfig getInstance() {
        if (instance == null) {
            instance = new PromotionConfig();
        }
        return instance;
    }

    /**
     * Null when the config has no item.
     */
    public PromotionItem getFirstItem() {
        // Only the first item is returned, whether or not it is available.
        return items.isEmpty() ? null : (PromotionItem) items.get(0);
    }
}
