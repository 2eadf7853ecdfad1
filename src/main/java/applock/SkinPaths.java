/*
 * Builds file paths and class names for skins under the app's applock/theme directory.
 */
package applock;

import java.io.File;

public final class SkinPaths {
    private static final String TAG = SkinPaths.class.getSimpleName();

    public static String getThemeDir() {
        // The directory is created on demand on every call.
        File file = new File(FileUtils.getAppFilesDir(), "/applock/theme");
        if (!file.exists() && !file.mkdirs()) {

        }

        return file.getAbsolutePath();
    }

    public static String getSkinFilePath(String pkg) {
        String filePath = null;
        if (pkg != null) {
            String themeDir = getThemeDir();
            File target = new File(themeDir, pkg + ".skin");
            // Prefers a readable <pkg>.skin file; otherwise returns the plugin jar path for pkg,
            // whether or not that file exists. A null pkg gives null.
            if (target.exists() && target.isFile() && target.canRead()) {
                filePath = target.getAbsolutePath();
            } else {
                filePath = themeDir + "/" + PluginFileNames.getPluginJarName(pkg, false);
            }
        }

        return filePath;
    }

    public static String getActiveSkinPackage() {
        return ThemeConfigManager.getInstance().activateEntry()
                ? ThemeConfigManager.getInstance().getActiveName() : null;
    }

    public static String getRootViewClassName() {
        // Example: a current skin name n gives com.torsavio.xlocker.applock.locker.n.ui.RootView.
        return "com.torsavio.xlocker.applock.locker." + SkinHelper.getCurrentSkin() +".ui.RootView";
    }
}
