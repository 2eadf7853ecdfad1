/*
 * Loads a theme plugin file from disk in two parts. loadClassLoader returns a DexClassLoader for
 * the named file in the theme directory, with the app's class loader as its parent. loadResources
 * builds a Resources object over the assets of a file, using the app's display metrics and
 * configuration. Both return null when the name or path is empty or no such file exists, and the
 * class loader also requires DexVerifier to accept the file.
 */
package applock;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.text.TextUtils;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Method;

public class PluginLoader2 {

    public static ClassLoader loadClassLoader(Context context, String name,
                                              String themeDir) {
        ClassLoader classLoader = null;
        if (!TextUtils.isEmpty(name)) {
            File dir = new File(themeDir);
            if (dir != null && dir.isDirectory()) {
                File file = new File(dir, name);
                if (file.isFile() && DexVerifier.verify(context, file.getAbsolutePath())) {
                    // Optimized dex output is written to dexout under the app's private files
                    // directory, which is created on first use.
                    File dexOutputDir = new File(context.getFilesDir(), "dexout");
                    if (!FileUtils.isDirectory(dexOutputDir)) {
                        FileUtils.makeDirectories(dexOutputDir);
                    }
                    // The null library search path means no native libraries are loaded for the
                    // plugin.
                    DexClassLoader dLoader = new DexClassLoader(file.getAbsolutePath(), dexOutputDir.getAbsolutePath(), null, context.getClassLoader());
                    classLoader = dLoader;
                }
            }
        }

        return classLoader;
    }

    public static Resources loadResources(Context context, String path) {
        Resources res = null;
        if (!TextUtils.isEmpty(path)) {
            File resFile = new File(path);
            if (resFile != null && resFile.isFile()) {
                // load resources
                try {
                    // addAssetPath is not part of the public API, so a new AssetManager is pointed
                    // at the file through reflection.
                    AssetManager assetPath = (AssetManager) AssetManager.class.newInstance();
                    Method addAssetPath = assetPath.getClass().getMethod("addAssetPath", new Class[]{String.class});
                    addAssetPath.invoke(assetPath, new Object[]{
                            resFile.getAbsolutePath()});

                    Resources superRes = context.getResources();
                    // Using the host's metrics and configuration makes plugin resources resolve
                    // for the app's current screen density and locale.
                    res = new Resources(assetPath, superRes
                            .getDisplayMetrics(), superRes.getConfiguration());
                } catch (Exception e) {
                    // Runtime exceptions are rethrown to the caller. Checked reflection errors
                    // make the method return null.
                    if (e instanceof RuntimeException) {
                        throw (RuntimeException) e;
                    }
                    return null;
                }
            }
        }

        return res;
    }

}
