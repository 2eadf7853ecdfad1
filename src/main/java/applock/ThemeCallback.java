/*
 * Bridges a loader result to a React Native Promise. A ThemeInfo resolves with
 * module.transferTheme's form, a null result resolves null, and an error rejects with the error
 * type as the code string.
 */
package applock;

import com.facebook.react.bridge.Promise;
import com.torsavio.xlocker.applock.react.modules.theme_data.ThemeCacheModule;

public class ThemeCallback implements ResultCallback {

    final ThemeCacheModule module;
    final Promise promise;

    public ThemeCallback(ThemeCacheModule module, Promise promise) {
        this.module = module;
        this.promise = promise;
    }

    @Override
    public void onSuccess(Object obj) {
        // A result that is not a ThemeInfo throws ClassCastException here.
        onThemeLoaded((ThemeInfo) obj);
    }

    public void onThemeLoaded(ThemeInfo themeInfo) {
        if (themeInfo == null) {
            promise.resolve(null);
        } else {
            promise.resolve(module.transferTheme(themeInfo));
        }
    }


    @Override
    public void onError(int errorType, Exception e) {
        promise.reject(errorType + "", e);
    }

}
