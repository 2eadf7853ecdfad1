/*
 * Loads app icons on a thread pool and caches them by package name. loadIcon returns a cached
 * Drawable at once, or queues an IconLoadTask and returns null; that task waits while loading is
 * paused, then calls requestIcon, which fetches the icon, caches it if found and posts an
 * IconDeliverTask or NullIconTask to the Handler. The enabled flag and lock are shared with those
 * tasks, which check the flag before acting. start must run first, since it creates the pool and
 * the cache.
 */
package applock;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;

import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AsyncAppIconLoader {

    private static AsyncAppIconLoader instance;

    ThreadPoolExecutor executor;

    Object lock = new Object();
    boolean enabled = true;

    private HashMap iconCache;

    private PackageManager packageManager;

    /**
     * Made with no Looper argument, so the posted callbacks run on the thread that first called
     * getInstance.
     */
    private Handler handler = new Handler();

    /**
     * Unbounded, so the pool stays at its two core threads and extra tasks wait here; stop() drops
     * those not yet started.
     */
    BlockingQueue taskQueue = new LinkedBlockingQueue();

    private boolean started = false;

    private AsyncAppIconLoader() {
    }

    public static AsyncAppIconLoader getInstance() {
        if (instance == null) {
            synchronized (AsyncAppIconLoader.class) {
                if (instance == null) {
                    instance = new AsyncAppIconLoader();
                }
            }
        }
        return instance;
    }

    public void start() {
        if (!started) {
            started = true;
            executor = new ThreadPoolExecutor(2, 4, 1500L, TimeUnit.MILLISECONDS, taskQueue);
            iconCache = new HashMap();
        }
    }

    public void stop() {
        synchronized (iconCache) {
            iconCache.clear();
        }
        taskQueue.clear();
        // Cleared before notifyAll, so tasks woken here see loading disabled and skip the fetch.
        enabled = false;
        packageManager = null;
        synchronized (lock) {
            lock.notifyAll();
        }
        executor.shutdown();
        started = false;
    }

    public void pause() {
        enabled = false;
    }

    public void resume() {
        enabled = true;
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    public Drawable loadIcon(String pkgName, IconCallback callback) {
        Drawable icon = null;
        synchronized (iconCache) {
            if (iconCache.containsKey(pkgName)) {
                icon = (Drawable) iconCache.get(pkgName);
                if (icon != null) {
                    return icon;
                }
            }
        }
        executor.execute(new IconLoadTask(this, pkgName, callback));
        return null;
    }

    public void requestIcon(String pkgName, IconCallback callback) {
        Drawable icon = fetchIcon(pkgName);
        if (icon != null) {
            synchronized (iconCache) {
                iconCache.put(pkgName, icon);
            }
            handler.post(new IconDeliverTask(this, callback, pkgName, icon));
        } else {
            handler.post(new NullIconTask(this, callback, pkgName));
        }
    }

    private Drawable fetchIcon(String pkgName) {
        Drawable icon = null;
        try {
            // Fetched lazily and nulled by stop(), so a restarted loader gets it again.
            if (packageManager == null) {
                Context context = AppContext.getAppContext();
                packageManager = context.getPackageManager();
            }
            icon = packageManager.getApplicationIcon(pkgName);
        } catch (Exception e) {
            Log.e("AsyncAppIconLoader", "", e);
        }
        return icon;
    }
}
