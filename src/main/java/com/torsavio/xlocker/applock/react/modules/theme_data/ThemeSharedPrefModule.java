/*
 * Exposes "ThemeSharedPreference" to JavaScript with two calls that each load a theme from
 * ThemeInfoCache asynchronously and leave the outcome to a callback: ThemeSaveCallback when
 * selecting and ThemeCheckCallback when checking.
 */
package com.torsavio.xlocker.applock.react.modules.theme_data;

import applock.ThemeSaveCallback;
import applock.ThemeCheckCallback;
import applock.ThemeInfoCache;

import com.facebook.react.bridge.BaseJavaModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactMethod;

/**
 * SharedPreferences 类似用法
 */

public class ThemeSharedPrefModule extends BaseJavaModule {
    @Override
    public String getName() {
        return "ThemeSharedPreference";
    }

    @ReactMethod
    public void selectTheme(float themeId, Promise promise) {
        // Passes true and false as flags, where ThemeCacheModule passes true and true; the float
        // id is cast to long, dropping any fraction.
        ThemeInfoCache.getInstance().getAsync((long) themeId, true, false, new ThemeSaveCallback(this, promise));
    }

    @ReactMethod
    public void isThemeSelected(float themeId, Promise promise) {
        ThemeInfoCache.getInstance().getAsync((long) themeId, true, false, new ThemeCheckCallback(this, promise));
    }
}
