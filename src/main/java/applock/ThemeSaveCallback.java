/*
 * Saves a loaded theme as the chosen skin. It records the theme's id and name in AppLockPrefs and
 * resolves true. A null theme resolves false and leaves the prefs unchanged.
 */
package applock;

import com.facebook.react.bridge.Promise;
import com.torsavio.xlocker.applock.react.modules.theme_data.ThemeSharedPrefModule;

public class ThemeSaveCallback implements ResultCallback {

    final ThemeSharedPrefModule module;
    final Promise promise;

    public ThemeSaveCallback(ThemeSharedPrefModule module, Promise promise) {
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
            // The long id is narrowed to int, keeping only its low 32 bits. For example,
            // 4294967297 becomes 1.
            AppLockPrefs.setSkinReportId((int) obj.id);
            AppLockPrefs.setSkinName(obj.name);
            promise.resolve(true);
        }
    }


    @Override
    public void onError(int errorType, Exception e) {
        // Errors resolve false, the same as a null theme.
        promise.resolve(false);
    }

}
