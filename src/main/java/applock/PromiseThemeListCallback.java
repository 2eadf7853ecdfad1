/*
 * Adapts a ResultCallback that yields a List of ThemeInfo, as ThemeListCallback does, to a React
 * Native Promise. It resolves with a JSON array string holding ThemeInfo.toJson of each element.
 * Errors reject with the errno as a string code and the exception's toString as the message.
 */
package applock;

import com.facebook.react.bridge.Promise;
import com.torsavio.xlocker.applock.react.modules.theme_data.net.ThemeNetClientModule;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PromiseThemeListCallback implements ResultCallback {

    final ThemeNetClientModule module;
    final Promise promise;

    public PromiseThemeListCallback(ThemeNetClientModule theModule, Promise thePromise)
    {
        module = theModule;
        promise = thePromise;
    }

    @Override
    public void onSuccess(Object dat)
    {
        List result = (List) dat;
        resolveList(result);
    }

    public void resolveList(List dat)
    {
        JSONArray jsonBars = new JSONArray();
        try {
            List<ThemeInfo> themes = dat;
            for (ThemeInfo theme : themes) {
                JSONObject jsonObj = ThemeInfo.toJson(theme);
                jsonBars.put(jsonObj);
            }
        } catch (JSONException e) {}

        promise.resolve(jsonBars.toString());
    }

    @Override
    public void onError(int errno, Exception problem)
    {
        promise.reject("" + errno, problem.toString());
    }
}
