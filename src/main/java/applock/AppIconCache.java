/*
 * Caches application icons by package name behind one lazily created instance, and loads an icon
 * from the PackageManager on a miss. Entries are held through SoftReference, so the garbage
 * collector may clear an icon under memory pressure, and the next lookup then reloads it.
 */
package applock;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Simple cache for app icons.
 */
public class AppIconCache {

    private static AppIconCache instance;
    private final HashMap iconCache = new HashMap();

    private AppIconCache() {
    }

    public static AppIconCache getInstance() {
        if (instance == null) {
            instance = new AppIconCache();
        }
        return instance;
    }

    public Drawable getIcon(Context context, String packageName) {
        // A missing entry and a cleared reference both lead to a fresh load. An unknown package
        // caches nothing and returns null.
        SoftReference ref = (SoftReference) iconCache.get(packageName);
        Drawable icon = null;
        if (ref != null && ref.get() != null) {
            icon = (Drawable) ref.get();
        } else {
            try {
                PackageManager pm = context.getPackageManager();
                icon = pm.getApplicationIcon(packageName);
                iconCache.put(packageName, new SoftReference(icon));
            } catch (PackageManager.NameNotFoundException e) {
                // intentionally empty
            }
        }
        return icon;
    }
}
