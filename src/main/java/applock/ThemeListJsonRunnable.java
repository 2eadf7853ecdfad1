/*
 * Builds a JSON array of ThemeInfo objects from a list of UserThemeRef entries and resolves a
 * Promise with the array's string form. The array follows the list order. Refs whose theme cannot
 * be found are skipped, so the array can be shorter than the list.
 */
package applock;

import com.facebook.react.bridge.Promise;
import com.torsavio.xlocker.applock.react.modules.theme_data.ThemeCacheModule;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ThemeListJsonRunnable implements Runnable {

    final ThemeCacheModule module;
    /**
     * Raw list. Every element must be a UserThemeRef, or the cast in run throws
     * ClassCastException, which is not caught there.
     */
    final List themeRefs;
    final Promise promise;

    public ThemeListJsonRunnable(ThemeCacheModule module, List themeRefs, Promise promise) {
        this.module = module;
        this.themeRefs = themeRefs;
        this.promise = promise;
    }

    @Override
    public void run() {
        JSONArray jsonArray = new JSONArray();
        try {
            UserThemeRef ref;
            ThemeInfo info;
            for (Iterator itr = themeRefs.iterator(); itr.hasNext(); ) {
                ref = (UserThemeRef) itr.next();
                // The in-memory entry is tried first, and the provider is asked only on a miss.
                info = ThemeInfoCache.getInstance().getEntry(Long.valueOf(ref.id));
                if (null == info) {
                    info = (ThemeInfo) ThemeInfoCache.getInstance().loadFromProvider((Object) Long.valueOf(ref.id));
                }
                if (info != null) {
                    jsonArray.put(ThemeInfo.toJson(info));
                }
            }

            // A JSONException skips this resolve, and the promise is rejected instead.
            promise.resolve(jsonArray.toString());
        } catch (JSONException e) {
            promise.reject(e);
        }
    }

}
