/*
 * Resolves a Promise with a ThemeDetail serialized as a JSON string. A null detail resolves null.
 * If serialization throws JSONException, the exception is dropped and the promise still resolves
 * null, so callers cannot tell the two cases apart. Errors reject with the error type as code and
 * the exception's text as message.
 */
package applock;

import com.facebook.react.bridge.Promise;
import com.torsavio.xlocker.applock.react.modules.theme_data.ThemeCacheModule;

import org.json.JSONException;

public class ThemeJsonCallback implements ResultCallback {

    final ThemeCacheModule module;
    final Promise promise;

    public ThemeJsonCallback(ThemeCacheModule module, Promise promise) {
        this.module = module;
        this.promise = promise;
    }

    @Override
    public void onSuccess(Object obj) {
        // A result that is not a ThemeDetail throws ClassCastException here.
        onDetailLoaded((ThemeDetail) obj);
    }

    public void onDetailLoaded(ThemeDetail detail) {
        if (detail == null) {
            promise.resolve(null);
        } else {
            String json = null;
            try {
                json = ThemeDetail.toJson(detail).toString();
            } catch (JSONException e) {

            }
            promise.resolve(json);
        }
    }


    @Override
    public void onError(int errorType, Exception e) {
        promise.reject(errorType + "", e.toString());
    }

}
