/*
 * Seeds local storage with bundled default data. It reads a JSON asset, takes four arrays from it
 * and saves each parsed element through its DAO singleton. Flash entries, themes and user themes
 * are keyed by their id, and groups by an AppTypeKey of theme id and type. A JSONException stops
 * the load and is only printed.
 */
package applock;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DefaultThemeLoader {

    public static void loadDefaultThemes() {
        String json = readDefaultThemesJson();
        // A null or empty string from readDefaultThemesJson means the asset could not be read, and
        // nothing is saved.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject root = new JSONObject(json);
                // All four arrays are fetched before any save, so a missing key throws before
                // anything is written. A bad element further on leaves the earlier saves in place.
                JSONArray flashList = root.getJSONArray("flashList");
                JSONArray typeList = root.getJSONArray("themeGroupList");
                JSONArray themeList = root.getJSONArray("themeList");
                JSONArray welcomeList = root.getJSONArray("userThemeList");

                for (int i = 0; i < flashList.length(); ++i) {
                    FlashInfo item = FlashInfo.fromJson(flashList.getJSONObject(i));
                    FlashDao.getInstance().save(Long.valueOf(item.id), item);
                }
                for (int i = 0; i < typeList.length(); ++i) {
                    GroupInfo item = GroupInfo.fromJson(typeList.getJSONObject(i));
                    ThemeGroupDao.getInstance().save(new AppTypeKey(item.themeId, item.type), item);
                }
                for (int i = 0; i < themeList.length(); ++i) {
                    ThemeInfo item = ThemeInfo.fromJson(themeList.getJSONObject(i));
                    ThemeDao.getInstance().save(Long.valueOf(item.id), item);
                }
                for (int i = 0; i < welcomeList.length(); ++i) {
                    UserThemeRef item = UserThemeRef.fromJson(welcomeList.getJSONObject(i));
                    UserThemeDao.getInstance().save(Long.valueOf(item.id), item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private static String readDefaultThemesJson() {
        String json = null;
        // AppLockConstants2.enabled chooses which of the two asset files is read.
        String file = AppLockConstants2.enabled ? "theme_default_en.dat" : "theme_default_zh.dat";
        try {
            json = IoUtils3.readStreamToString(AppContext.getContext().getAssets().open(file));
        } catch (Exception e) {}
        return json;
    }
}
