/*
 * Bridges a loader result to a React Native Promise. A GroupInfo resolves with
 * module.transferInGroup's form, a null result resolves null, and an error rejects with the error
 * type as the code string.
 */
package applock;

import com.facebook.react.bridge.Promise;
import com.torsavio.xlocker.applock.react.modules.theme_data.ThemeCacheModule;

public class GroupCallback implements ResultCallback {

    final ThemeCacheModule module;
    final Promise promise;

    public GroupCallback(ThemeCacheModule module, Promise promise) {
        this.module = module;
        this.promise = promise;
    }

    @Override
    public void onSuccess(Object obj) {
        // A result that is not a GroupInfo throws ClassCastException here.
        onGroupLoaded((GroupInfo) obj);
    }

    public void onGroupLoaded(GroupInfo groupInfo) {
        if (groupInfo == null) {
            promise.resolve(null);
        } else {
            promise.resolve(module.transferInGroup(groupInfo));
        }
    }


    @Override
    public void onError(int errorType, Exception e) {
        promise.reject(errorType + "", e);
    }

}
