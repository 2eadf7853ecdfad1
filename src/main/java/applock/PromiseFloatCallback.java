/*
 * Adapts a ResultCallback to a React Native Promise. On success the promise resolves with the
 * float given to the constructor, not with the incoming Long. On error it rejects with the errno
 * as a string code and the exception's toString as the message.
 */
package applock;

import com.facebook.react.bridge.Promise;
import com.torsavio.xlocker.applock.react.modules.theme_data.net.ThemeNetClientModule;

public class PromiseFloatCallback implements ResultCallback {
    final ThemeNetClientModule module;
    final Promise promise;
    final float value;

    public PromiseFloatCallback(ThemeNetClientModule theModule, Promise thePromise, float theValue)
    {
        module = theModule;
        promise = thePromise;
        value = theValue;
    }

    @Override
    public void onSuccess(Object dat)
    {
        Long result = (Long) dat;
        resolveValue(result);
    }

    public void resolveValue(Long dat)
    {
        promise.resolve(value);
    }

    @Override
    public void onError(int errno, Exception problem)
    {
        promise.reject("" + errno, problem.toString());
    }
}
