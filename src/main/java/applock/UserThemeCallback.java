/*
 * Bridges a loader result to a React Native Promise. A UserThemeRef resolves with
 * module.transferUsrTheme's form, a null result resolves null, and an error rejects with the error
 * type as the code string.
 */
package applock;

import com.facebook.react.bridge.Promise;
import com.torsavio.xlocker.applock.react.modules.theme_data.ThemeCacheModule;

public class UserThemeCallback implements ResultCallback {

    final ThemeCacheModule module;
    final Promise promise;

    public UserThemeCallback(ThemeCacheModule module, Promise promise) {
        this.module = module;
        this.promise = promise;
    }

    @Override
    public void onSuccess(Object obj) {
        // A result that is not a UserThemeRef throws ClassCastException here.
        onUserThemeLoaded((UserThemeRef) obj);
    }

    public void onUserThemeLoaded(UserThemeRef themeRef) {
        if (themeRef == null) {
            promise.resolve(null);
        } else {
            promise.resolve(module.transferUsrTheme(themeRef));
        }
    }


    @Override
    public void onError(int errorType, Exception e) {
        promise.reject(errorType + "", e);
    }

}
