/*
 * Adapts a ResultCallback that yields a ThemeInfo, as ThemeBaseCallback does, to a React Native
 * Promise. The promise resolves with the JSON text of the theme produced by ThemeInfo.toJson.
 * Errors reject with the errno as a string code and the exception's toString as the message.
 */
package applock;

import com.facebook.react.bridge.Promise;
import com.torsavio.xlocker.applock.react.modules.theme_data.net.ThemeNetClientModule;

import org.json.JSONException;
import org.json.JSONObject;

public class PromiseThemeCallback implements ResultCallback {

    final ThemeNetClientModule module;
    final Promise promise;

    public PromiseThemeCallback(ThemeNetClientModule theModule, Promise thePromise)
    {
        module = theModule;
        promise = thePromise;
    }

    @Override
    public void onSuccess(Object dat)
    {
        ThemeInfo result = (ThemeInfo) dat;
        resolveTheme(result);
    }

    public void resolveTheme(ThemeInfo dat)
    {
        String value = null;
        try {
            JSONObject jsonObj = ThemeInfo.toJson(dat);
            value = jsonObj.toString();
        } catch (JSONException e) {}

        promise.resolve(value);
    }

    @Override
    public void onError(int errno, Exception problem)
    {
        promise.reject("" + errno, problem.toString());
    }
}
