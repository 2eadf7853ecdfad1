/*
 * Lets JavaScript add, update, delete and read records held in five caches: flashes, themes, theme
 * group entries, user theme references and theme details. Records cross the bridge as JSON
 * strings, parsed with fromJson on the way in and turned back into text with toJson on the way
 * out. Reads come in three forms: getAsync, which hands the module and the promise to a callback
 * object; getEntry or query, which read at once and resolve with JSON or null; and list methods,
 * which resolve with a JSON array string. Numeric ids arrive as floats and are cast to long,
 * dropping any fraction, so 12.7 becomes 12.
 */
package com.torsavio.xlocker.applock.react.modules.theme_data;

import applock.FlashCallback;
import applock.ThemeCallback;
import applock.GroupCallback;
import applock.UserThemeCallback;
import applock.ThemeListJsonRunnable;
import applock.FlashInfo;
import applock.ThemeDetail;
import applock.GroupInfo;
import applock.ThemeInfo;
import applock.UserThemeRef;
import applock.ThemeJsonCallback;
import applock.AppLockCache;
import applock.ThemeInfoCache;
import applock.ThemeCopyCache;
import applock.ThemeItemCache;
import applock.AppTypeKey;
import applock.ThemeStyleCache;
import applock.DaemonHandler;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  缓存模块
 */

public class ThemeCacheModule extends ReactContextBaseJavaModule {

    /**
     * The name JavaScript uses to reach this module.
     */
    private final String moduleName = "ThemeCache";

    public ThemeCacheModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return moduleName;
    }

    /**
     * Has no promise, so malformed JSON is silently ignored and the caller never learns whether
     * the insert happened.
     */
    @ReactMethod
    public void addFlash(String flashJson) {
        FlashInfo info;
        try {
            info = FlashInfo.fromJson(flashJson);
        } catch (JSONException e) {
            return;
        }
        if (info != null) {
            AppLockCache.getInstance().insert(info.id, info);
        }
    }

    @ReactMethod
    public void updateFlash(String flashJson, Promise promise) {
        try {
            FlashInfo info = FlashInfo.fromJson(flashJson);
            // The && short-circuit resolves false when parsing yields null, without reading
            // info.id, and otherwise resolves with the cache's update result.
            promise.resolve(info != null && AppLockCache.getInstance().update(info.id, info));
        } catch (JSONException e) {
            promise.reject(e);
        }
    }


    @ReactMethod
    public void removeFlash(float flashId) {
        // Reports nothing back, whether or not the id existed.
        AppLockCache.getInstance().delete((long) flashId);
    }

    @ReactMethod
    public void getFlash(float flashId, Promise promise) {
        // Both flags are true here, while ThemeSharedPrefModule passes true and false to the theme
        // cache.
        AppLockCache.getInstance().getAsync((long) flashId, true, true, new FlashCallback(this, promise));
    }

    @ReactMethod
    public void clearFlash() {
        AppLockCache.getInstance().clearAndRefresh();
    }

    @ReactMethod
    public void getFlashFromCache(float flashId, Promise promise) {
        // A missing entry gives null, which transferFlash passes through, so the promise resolves
        // with null rather than rejecting.
        FlashInfo item = AppLockCache.getInstance().getEntry((long) flashId);
        String flashJson = transferFlash(item);
        promise.resolve(flashJson);
    }

    @ReactMethod
    public void getFlashLst(Promise promise) {
        JSONArray flashList = new JSONArray();
        List<FlashInfo> infoList = AppLockCache.getInstance().listAll();
        // The try wraps the whole loop, so one failing toJson stops it and resolves with the
        // entries done so far; with three flashes and the second failing, the result holds only
        // the first.
        try {
            for (FlashInfo info : infoList) {
                flashList.put(FlashInfo.toJson(info));
            }
        } catch (JSONException e) {
        }
        promise.resolve(flashList.toString());
    }

    /**
     * Returns null for a null item and also when toJson throws, so callers cannot tell a missing
     * record from one that failed to serialise.
     */
    public final String transferFlash(FlashInfo item) {
        String flashJson = null;
        if (item != null) {
            JSONObject json = null;
            try {
                json = FlashInfo.toJson(item);
            } catch (JSONException e) {
            }
            if (json != null) {
                flashJson = json.toString();
            }
        }
        return flashJson;
    }

    @ReactMethod
    public void updateTheme(String themeJson, Promise promise) {
        ThemeInfo info;
        try {
            info = ThemeInfo.fromJson(themeJson);
        } catch (JSONException e) {
            promise.reject(e);
            return;
        }
        // Resolves false both when parsing yields null and when the cache refuses the update; it
        // rejects only on malformed JSON.
        promise.resolve(info != null && ThemeInfoCache.getInstance().update( info.id, info));
    }

    @ReactMethod
    public void addTheme(String themeJson, Promise promise) {
        ThemeInfo info;
        try {
            info = ThemeInfo.fromJson(themeJson);
        } catch (JSONException e) {
            promise.reject(e);
            return;
        }
        promise.resolve(info != null && ThemeInfoCache.getInstance().insert(info.id, info));
    }

    @ReactMethod
    public void deleteTheme(float id, Promise promise) {
        // Resolves with whatever boolean the cache's delete returns.
        promise.resolve(ThemeInfoCache.getInstance().delete( (long) id));
    }

    @ReactMethod
    public void getTheme(float id, Promise promise) {
        ThemeInfoCache.getInstance().getAsync( (long) id, true, true, new ThemeCallback(this, promise));
    }

    @ReactMethod
    public void getThemeFromCache(float id, Promise promise) {
        ThemeInfo info = ThemeInfoCache.getInstance().getEntry( (long) id);
        String themeJson = transferTheme(info);
        promise.resolve(themeJson);
    }

    /**
     * Same null-on-failure rules as transferFlash, applied to themes.
     */
    public final String transferTheme(ThemeInfo info) {
        String flashJson = null;
        if (info != null) {
            JSONObject json = null;
            try {
                json = ThemeInfo.toJson(info);
            } catch (JSONException e) {
            }
            if (json != null) {
                flashJson = json.toString();
            }
        }
        return flashJson;
    }

    @ReactMethod
    public void addThemeInGroup(String themeGroupJson, Promise promise) {
        GroupInfo info;
        try {
            info = GroupInfo.fromJson(themeGroupJson);
        } catch (JSONException e) {
            promise.reject(e);
            return;
        }
        // The embedded theme is stored in the theme cache first and that insert's result is
        // discarded; the promise reports only the group insert.
        ThemeInfoCache.getInstance().insert(info.themeInfo.id, info.themeInfo);
        // Entries are keyed by theme id plus type, so one theme can sit in several groups, one per
        // type.
        AppTypeKey key = new AppTypeKey(info.themeId, info.type);
        promise.resolve(ThemeItemCache.getInstance().insert(key, info));
    }

    @ReactMethod
    public void updateThemeInGroup(String themeGroupJson, Promise promise) {
        GroupInfo info;
        try {
            info = GroupInfo.fromJson(themeGroupJson);
        } catch (JSONException e) {
            promise.reject(e);
            return;
        }
        AppTypeKey key = new AppTypeKey(info.themeId, info.type);
        // Unlike addThemeInGroup, this leaves the theme cache untouched and changes only the group
        // entry.
        promise.resolve(ThemeItemCache.getInstance().update(key, info));
    }

    @ReactMethod
    public void removeInGroup(float id, int type) {
        ThemeItemCache.getInstance().delete(new AppTypeKey((long) id, type));
    }

    @ReactMethod
    public void removeType(int type) {
        // Drops every group entry of this type, whatever its theme id.
        ThemeItemCache.getInstance().removeByType(type);
    }

    @ReactMethod
    public void getInGroup(float id, int type, Promise promise) {
        AppTypeKey key = new AppTypeKey((long) id, type);
        ThemeItemCache.getInstance().getAsync(key, true, true, new GroupCallback(this, promise));
    }

    @ReactMethod
    public void getInGroupFromCache(float id, int type, Promise promise) {
        // The key must match the one built on insert, with the same id and type, or the lookup
        // resolves null.
        AppTypeKey key = new AppTypeKey((long) id, type);
        GroupInfo group = ThemeItemCache.getInstance().getEntry(key);
        String groupJson = transferInGroup(group);
        promise.resolve(groupJson);
    }

    @ReactMethod
    public void getThemeByType(int type, Promise promise) {
        // Same partial-result behaviour on a failing toJson as getFlashLst.
        List<GroupInfo> themeGroup = ThemeItemCache.getInstance().listByType(type);
        JSONArray themeGroupLst = new JSONArray();
        try {
            for (GroupInfo info : themeGroup) {
                themeGroupLst.put(GroupInfo.toJson(info));
            }
        } catch (JSONException e) {
        }
        promise.resolve(themeGroupLst.toString());
    }

    @ReactMethod
    public void getAllThemeGroup(Promise promise) {
        List<GroupInfo> themeGroup = ThemeItemCache.getInstance().listAll();
        JSONArray themeGroupLst = new JSONArray();
        try {
            for (GroupInfo info : themeGroup) {
                themeGroupLst.put(GroupInfo.toJson(info));
            }
        } catch (JSONException e) {
        }
        promise.resolve(themeGroupLst.toString());
    }

    public final String transferInGroup(GroupInfo info) {
        String groupJson = null;
        if (info != null) {
            JSONObject json = null;
            try {
                json = GroupInfo.toJson(info);
            } catch (JSONException e) {
            }
            if (json != null) {
                groupJson = json.toString();
            }
        }
        return groupJson;
    }

    @ReactMethod
    public void addUsrTheme(String ref, Promise promise) {
        UserThemeRef userRef;
        try {
            userRef = UserThemeRef.fromJson(ref);
        } catch (JSONException e) {
            promise.reject(e);
            return;
        }
        // Resolves false when parsing yields null or the cache refuses the insert.
        promise.resolve(userRef != null && ThemeStyleCache.getInstance().insert(userRef.id, userRef));
    }

    @ReactMethod
    public void removeUsrTheme(float id, Promise promise) {
        promise.resolve(ThemeStyleCache.getInstance().delete((long) id));
    }

    @ReactMethod
    public void updateUsrTheme(String ref, Promise promise) {
        UserThemeRef userRef;
        try {
            userRef = UserThemeRef.fromJson(ref);
        } catch (JSONException e) {
            promise.reject(e);
            return;
        }
        promise.resolve(userRef != null && ThemeStyleCache.getInstance().update(userRef.id, userRef));
    }

    @ReactMethod
    public void getUsrTheme(float id, Promise promise) {
        ThemeStyleCache.getInstance().getAsync((long) id, true, true, new UserThemeCallback(this, promise));
    }

    @ReactMethod
    public void getAllUsrTheme(Promise promise) {
        List<UserThemeRef> userList = ThemeStyleCache.getInstance().listAll();
        // The list is taken now on the calling thread, while turning it into JSON and resolving
        // the promise is left to a task posted to the daemon handler.
        DaemonHandler.postDaemon(new ThemeListJsonRunnable(this, userList, promise));
    }

    @ReactMethod
    public void getUsrThemeFromCache(float id, Promise promise) {
        UserThemeRef ref = ThemeStyleCache.getInstance().getEntry((long) id);
        String refJson = transferUsrTheme(ref);
        promise.resolve(refJson);
    }

    /**
     * Returns null for a null reference or a failed toJson.
     */
    public final String transferUsrTheme(UserThemeRef ref) {
        String refJson = null;
        if (ref != null) {
            JSONObject json = null;
            try {
                json = UserThemeRef.toJson(ref);
            } catch (JSONException e) {
            }
            if (json != null) {
                refJson = json.toString();
            }
        }
        return refJson;
    }

    @ReactMethod
    public void addThemeDetail(String detailJson, Promise promise) {
        ThemeDetail detail;
        try {
            detail = ThemeDetail.fromJson(detailJson);
        } catch (JSONException e) {
            promise.reject(e);
            return;
        }
        promise.resolve(detail != null && ThemeCopyCache.getInstance().insert(detail.id, detail));
    }

    @ReactMethod
    public void removeThemeDetail(float id, Promise promise) {
        promise.resolve(ThemeCopyCache.getInstance().delete((long) id));
    }

    @ReactMethod
    public void updateThemeDetail(String detailJson, Promise promise) {
        ThemeDetail detail;
        try {
            detail = ThemeDetail.fromJson(detailJson);
        } catch (JSONException e) {
            promise.reject(e);
            return;
        }
        promise.resolve(detail != null && ThemeCopyCache.getInstance().update(detail.id, detail));
    }

    @ReactMethod
    public void getThemeDetail(float id, Promise promise) {
        // The query result is cast to ThemeDetail, so a value of any other type would throw
        // ClassCastException here instead of resolving.
        ThemeDetail detail = (ThemeDetail) ThemeCopyCache.getInstance().query((long) id);
        String detailJson = transferThemeDetail(detail);
        promise.resolve(detailJson);
    }

    @ReactMethod
    public void getThemeDetailAsync(float id, Promise promise) {
        // Same asynchronous path as the other get methods, with ThemeJsonCallback given the module
        // and the promise.
        ThemeCopyCache.getInstance().getAsync((long) id, true, true, new ThemeJsonCallback(this, promise));
    }

    @ReactMethod
    public void getThemeDetailFromCache(float id, Promise promise) {
        ThemeDetail detail =ThemeCopyCache.getInstance().getEntry((long) id);
        String detailJson = transferThemeDetail(detail);
        promise.resolve(detailJson);
    }

    /**
     * Private, unlike the other transfer methods; it also returns null for a null detail or a
     * failed toJson.
     */
    private String transferThemeDetail(ThemeDetail detail) {
        String detailJson = null;
        if (detail != null) {
            JSONObject json = null;
            try {
                json = ThemeDetail.toJson(detail);
            } catch (JSONException e) {
            }
            if (json != null) {
                detailJson = json.toString();
            }
        }
        return detailJson;
    }
}
