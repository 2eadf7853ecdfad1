/*
 * Bridges a loader result to a React Native Promise. A FlashInfo resolves with its form from
 * module.transferFlash, a null result resolves null, and an error rejects with the error type
 * turned into the code string.
 */
package applock;

import com.facebook.react.bridge.Promise;
import com.torsavio.xlocker.applock.react.modules.theme_data.ThemeCacheModule;

public class FlashCallback implements ResultCallback {

    final ThemeCacheModule module;
    final Promise promise;

    public FlashCallback(ThemeCacheModule module, Promise promise) {
        this.module = module;
        this.promise = promise;
    }

    @Override
    public void onSuccess(Object obj) {
        // A result of any other type throws ClassCastException here.
        onFlashLoaded((FlashInfo) obj);
    }

    public void onFlashLoaded(FlashInfo flashInfo) {
        if (flashInfo == null) {
            promise.resolve(null);
        } else {
            promise.resolve(module.transferFlash(flashInfo));
        }
    }


    @Override
    public void onError(int errorType, Exception e) {
        promise.reject(errorType + "", e);
    }

}
