/*
 * Keeps the currently selected theme plugin and caches every plugin it has loaded, keyed by name.
 * loadPlugin accepts only mode 1, which loads the name with type 2. A cached name is reused at
 * once. Otherwise PluginLoader2 builds a class loader and resources from the theme directory, and
 * both must succeed before the plugin is cached and made current. getCurrentPlugin returns the
 * last successful selection, or null before any.
 */
package applock;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class PluginManager {
    /**
     * Changed only when a load succeeds, so a failed load keeps the previous plugin current.
     */
    private ResourceContextWrapper currentPlugin;
    private String currentName;
    private Map pluginCache;

    private static PluginManager instance;

    public static PluginManager getInstance() {
        synchronized (PluginManager.class) {
            if (instance == null) {
                instance = new PluginManager();
            }
        }
        return instance;
    }

    private PluginManager() {
        pluginCache = new HashMap();
    }

    public ResourceContextWrapper getCurrentPlugin() {
        return currentPlugin;
    }

    public boolean loadPlugin(Context context, int mode, String name) {
        boolean result = false;
        if (!TextUtils.isEmpty(name)) {
            // Any mode other than 1 returns false and leaves the current plugin unchanged.
            switch (mode) {
                case 1:
                    result = loadPluginByName(context, name, 2);
                    break;
                default:
                    break;
            }
        }

        return result;
    }

    private boolean loadPluginByName(Context context, String name, int type) {
        boolean result = false;
        if (!TextUtils.isEmpty(name)) {
            // A cache hit skips the disk and reuses the same wrapper, so later changes to that
            // file are not picked up for this name.
            if (pluginCache.containsKey(name)) {
                currentPlugin = (ResourceContextWrapper)pluginCache.get(name);
                currentName = name;
                result = true;
            } else {
                String dir = SkinPaths.getThemeDir();
                String jarName = PluginFileNames.getPluginJarNameByMode(name, type, false);
                ClassLoader classLoader = PluginLoader2.loadClassLoader(
                        context, jarName, dir);
                // The resources path uses the same directory and jar name as the class loader, so
                // code and resources come from one file.
                Resources resources = PluginLoader2.loadResources(
                        context, dir + "/" + jarName);
                if (classLoader != null && resources != null) {
                    ResourceContextWrapper themeRes = new ResourceContextWrapper(
                            context, resources, classLoader);
                    currentName = name;
                    currentPlugin = themeRes;
                    pluginCache.put(name, themeRes);
                    result = true;
                }
            }
        }

        return result;
    }
}
