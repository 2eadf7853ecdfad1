/*
 * Static helper that posts Runnables either to a main Handler supplied through setMainHandler or
 * to a background HandlerThread created on first use. setMainHandler must run before postMain or
 * postMainDelayed, because both use the field directly. Each post method returns the Handler's own
 * boolean result.
 */
package applock;

import android.os.Handler;
import android.os.HandlerThread;

public class DaemonHandler {
    private static Handler mainHandler;
    private static Handler daemonHandler;
    private static final Object lock = new Object();

    public static boolean postMain(Runnable runner)
    {
        return mainHandler.post(runner);
    }

    public static boolean postMainDelayed(Runnable runner, long delayMillis)
    {
        return mainHandler.postDelayed(runner, delayMillis);
    }

    public static boolean postDaemon(Runnable runner)
    {
        ensureDaemonHandler();
        return daemonHandler.post(runner);
    }

    public static boolean postDaemonDelayed(Runnable runner, long delayMillis)
    {
        ensureDaemonHandler();
        return daemonHandler.postDelayed(runner, delayMillis);
    }

    public static void setMainHandler(Handler theHandler)
    {
        mainHandler = theHandler;
    }

    private static void ensureDaemonHandler()
    {
        // The lock ensures concurrent first calls create only one thread. Later calls return at
        // the null check, so the same looper serves every daemon post.
        synchronized (lock) {
            if (daemonHandler != null) return;
            HandlerThread thread = new HandlerThread("daemon-handler-thread");
            thread.start();
            daemonHandler = new Handler(thread.getLooper());
        }
    }
}
