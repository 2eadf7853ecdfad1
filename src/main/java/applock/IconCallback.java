/*
 * Callback for AsyncAppIconLoader results, called per package on success or failure.
 */
package applock;

import android.graphics.drawable.Drawable;

public interface IconCallback {

    void onIconLoaded(String pkgName, Drawable icon);

    void onIconFailed(String pkgName);

}
