/*
 * Settles a JavaScript promise with a theme's state. A null result gives -1, otherwise
 * ThemeHelper's state for the theme's name and URL is used, and a failure rejects with the code as
 * a string.
 */
package applock;

import com.facebook.react.bridge.Promise;
import com.torsavio.xlocker.applock.react.modules.downloadModule.DownLoadModule;

public class DownloadResultCallback implements ResultCallback {
    final DownLoadModule module;
    final Promise promise;

    public DownloadResultCallback(DownLoadModule module, Promise promise) {
        this.module = module;
        this.promise = promise;
    }

    @Override
    public void onSuccess(Object o) {
        handleResult((ThemeDetail) o);
    }

    public void handleResult(ThemeDetail task) {
        if (task == null) {
            promise.resolve(-1);
        } else {
            int status = ThemeHelper.getThemeState(task.name, task.urlA);
            promise.resolve(status);
        }
    }

    @Override
    public void onError(int code, Exception e) {
        promise.reject("" + code, e.toString());
    }
}
