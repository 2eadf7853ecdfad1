/*
 * Runnable posted to the loader's Handler that hands a loaded icon to the callback; it drops the
 * result if the loader was paused or stopped before it ran.
 */
package applock;

import android.graphics.drawable.Drawable;

class IconDeliverTask implements Runnable {
    final AsyncAppIconLoader loader;
    final IconCallback callback;
    final String packageName;
    final Drawable icon;

    IconDeliverTask(AsyncAppIconLoader asyncAppIconLoader, IconCallback callback, String packageName, Drawable icon) {
        this.loader = asyncAppIconLoader;
        this.callback = callback;
        this.packageName = packageName;
        this.icon = icon;
    }

    @Override
    public void run() {
        if (loader.enabled) callback.onIconLoaded(packageName, icon);
    }
}
