/*
 * Resolves a Promise with whether a loaded theme is the current one, comparing by name through
 * ThemeHelper.isCurrentTheme. A null theme and every error both resolve false, so this promise is
 * never rejected.
 */
package applock;

import com.facebook.react.bridge.Promise;
import com.torsavio.xlocker.applock.react.modules.theme_data.ThemeSharedPrefModule;

public class ThemeCheckCallback implements ResultCallback {

    final ThemeSharedPrefModule module;
    final Promise promise;

    public ThemeCheckCallback(ThemeSharedPrefModule module, Promise promise) {
        this.module = module;
        this.promise = promise;
    }

    @Override
    public void onSuccess(Object obj) {
        onThemeInfo((ThemeInfo) obj);
    }

    public void onThemeInfo(ThemeInfo obj) {
        if (obj == null) {
            promise.resolve(false);
        } else {
            promise.resolve(ThemeHelper.isCurrentTheme(obj.name));
        }
    }


    @Override
    public void onError(int errorType, Exception e) {
        promise.resolve(false);
    }

}
