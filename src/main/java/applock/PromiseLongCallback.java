/*
 * Adapts a ResultCallback to a React Native Promise and resolves it with the Long received, such
 * as the theme id that ThemeLoveCallback delivers. Errors reject with the errno as a string code,
 * e.g. 3 becomes "3", and the exception's toString as the message.
 */
package applock;

import com.facebook.react.bridge.Promise;
import com.torsavio.xlocker.applock.react.modules.theme_data.net.ThemeNetClientModule;

public class PromiseLongCallback implements ResultCallback {
    final ThemeNetClientModule module;
    final Promise promise;

    public PromiseLongCallback(ThemeNetClientModule theModule, Promise thePromise)
    {
        module = theModule;
        promise = thePromise;
    }

    @Override
    public void onSuccess(Object dat)
    {
        Long result = (Long) dat;
        resolveLong(result);
    }

    public void resolveLong(Long dat)
    {
        promise.resolve(dat);
    }

    @Override
    public void onError(int errno, Exception problem)
    {
        promise.reject("" + errno, problem.toString());
    }
}
