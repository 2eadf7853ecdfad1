/*
 * Adapts a ResultCallback to a React Native Promise and resolves it with the String received; any
 * other non-null type throws ClassCastException at the cast. Errors reject with the errno as a
 * string code and the exception's toString as the message.
 */
package applock;

import com.facebook.react.bridge.Promise;
import com.torsavio.xlocker.applock.react.modules.theme_data.net.ThemeNetClientModule;

public class PromiseStringCallback implements ResultCallback {

    final ThemeNetClientModule module;
    final Promise promise;

    public PromiseStringCallback(ThemeNetClientModule theModule, Promise thePromise)
    {
        module = theModule;
        promise = thePromise;
    }

    @Override
    public void onSuccess(Object dat)
    {
        String result = (String) dat;
        resolveString(result);
    }

    public void resolveString(String dat)
    {
        promise.resolve(dat);
    }

    @Override
    public void onError(int errno, Exception problem)
    {
        promise.reject("" + errno, problem.toString());
    }
}
