/*
 * Keeps two weakly held listener lists, one for package-added and one for package-removed events,
 * and passes each event to the live listeners of its list. Register and unregister lock the list
 * itself. Dispatch copies the live listeners under that lock and calls them outside it, so a
 * callback may register or unregister without disturbing the loop. A listener reachable only from
 * here can be collected and is then skipped.
 */
package applock;

import android.content.Intent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Package added/removed events (fed by ScreenStateMonitor). Listeners are held weakly, as in
 * ScreenOnListeners: "screen on" listeners hear onScreenOn for an added package, "screen off"
 * listeners hear onScreenOff for a removed one.
 */
public final class AppEventBus {

    /**
     * Each entry is a WeakReference to a PackageEventListener, so being listed does not keep a
     * listener alive.
     */
    private static final ArrayList addedListeners = new ArrayList();
    private static final ArrayList removedListeners = new ArrayList();

    public static void registerScreenOnListener(PackageEventListener listener) {
        register(addedListeners, listener);
    }

    public static void unregisterScreenOnListener(PackageEventListener listener) {
        unregister(addedListeners, listener);
    }

    public static void registerScreenOffListener(PackageEventListener listener) {
        register(removedListeners, listener);
    }

    public static void unregisterScreenOffListener(PackageEventListener listener) {
        unregister(removedListeners, listener);
    }

    static void dispatchPackageAdded(Intent intent) {
        for (Object o : snapshot(addedListeners)) {
            ((PackageEventListener) o).onScreenOn(intent);
        }
    }

    static void dispatchPackageRemoved(Intent intent) {
        for (Object o : snapshot(removedListeners)) {
            ((PackageEventListener) o).onScreenOff(intent);
        }
    }

    private static void register(ArrayList listeners, PackageEventListener listener) {
        synchronized (listeners) {
            for (Object o : listeners) {
                // Compares by identity, so registering the same object twice keeps one entry,
                // while an equal but distinct object gets its own.
                if (((WeakReference) o).get() == listener) {
                    return;
                }
            }
            listeners.add(new WeakReference(listener));
        }
    }

    private static void unregister(ArrayList listeners, PackageEventListener listener) {
        synchronized (listeners) {
            // Walks backwards so that removing index i leaves the indices still to visit
            // unchanged; entries whose referent was collected are pruned in the same pass.
            for (int i = listeners.size() - 1; i >= 0; i--) {
                Object l = ((WeakReference) listeners.get(i)).get();
                if (l == null || l == listener) {
                    listeners.remove(i);
                }
            }
        }
    }

    /** The live listeners, so that a listener may unregister while being called. */
    private static ArrayList snapshot(ArrayList listeners) {
        ArrayList live = new ArrayList();
        synchronized (listeners) {
            for (Object o : listeners) {
                Object l = ((WeakReference) o).get();
                if (l != null) {
                    live.add(l);
                }
            }
        }
        return live;
    }
}
