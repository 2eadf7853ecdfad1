/*
 * Adapts a ResultCallback that yields a ThemeDetail, as ThemeDetailCallback does, to a React
 * Native Promise. The promise resolves with the JSON text produced by ThemeDetail.toJson. Errors
 * reject with the errno as a string code and the exception's toString as the message.
 */
package applock;

import com.facebook.react.bridge.Promise;
import com.torsavio.xlocker.applock.react.modules.theme_data.net.ThemeNetClientModule;

import org.json.JSONException;
import org.json.JSONObject;

public class PromiseThemeDetailCallback implements ResultCallback {

    final ThemeNetClientModule module;
    final Promise promise;

    public PromiseThemeDetailCallback(ThemeNetClientModule theModule, Promise thePromise)
    {
        module = theModule;
        promise = thePromise;
    }

    @Override
    public void onSuccess(Object dat)
    {
        ThemeDetail result = (ThemeDetail) dat;
        resolveThemeDetail(result);
    }

    public void resolveThemeDetail(ThemeDetail dat)
    {
        // ThemeDetailCallback passes null when the reply has no data. That resolves null without
        // calling toJson.
        if (dat == null) {
            promise.resolve(null);
            return;
        }

        String value = null;
        try {
            JSONObject jsonObj = ThemeDetail.toJson(dat);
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
