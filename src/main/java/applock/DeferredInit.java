/*
 * Runnable posted during main-process startup that runs the theme database, asset bundle and
 * native-library setup steps, in that order.
 */
package applock;

import com.facebook.soloader.RNLoaderHelper;

final class DeferredInit implements Runnable {

    @Override
    public void run() {
        ThemeDbInitializer.getInstance().init(AppContext.getContext());
        BundleUpdater.getInstance().initBundleFromAssets();
        RNLoaderHelper.getsInstance().prepareSo();
    }
}
