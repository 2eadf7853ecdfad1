/*
 * Adapts a ResultCallback to a React Native Promise. On success it resolves with the float fixed
 * at construction, whatever Long arrives. On error it rejects with the errno turned into a string
 * code, e.g. 3 becomes "3", and the exception's toString as the message.
 */
package applock;

import com.facebook.react.bridge.Promise;
import com.torsavio.xlocker.applock.react.modules.theme_data.net.ThemeNetClientModule;

public class PromiseFloatCallbackAlt implements ResultCallback {

    final ThemeNetClientModule module;
    final Promise promise;
    final float value;

    public PromiseFloatCallbackAlt(ThemeNetClientModule theModule, Promise thePromise, float theValue)
    {
        module = theModule;
        promise = thePromise;
        value = theValue;
    }

    @Override
    public void onSuccess(Object dat)
    {
        Long result = (Long) dat;
        resolveFloat(result);
    }

    public void resolveFloat(Long dat)
    {
        promise.resolve(value);
    }

    @Override
    public void onError(int errno, Exception problem)
    {
        promise.reject("" + errno, problem.toString());
    }
}
