/*
 * Reports each foreground component to LockStateListener objects held through weak references, so
 * an otherwise unreferenced listener is dropped rather than kept alive. TopAppPoller calls it on
 * every poll, not only on changes.
 */
package applock;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class ListenerNotifier {
    private static final ArrayList listeners = new ArrayList();

    public static final void notifyListeners(String pkgName, String className, int type) {
        synchronized(listeners) {
            // Pruning first leaves only references that were live a moment ago; the null check
            // below still covers one cleared since.
            removeClearedReferences();
            Iterator iterator = listeners.iterator();
            do {
                if(!iterator.hasNext()) {
                    break;
                }
				LockStateListener listener =
                        (LockStateListener)((WeakReference)iterator.next()).get();
                if(listener != null) {
                    listener.onStateChanged(pkgName, className, type);
                }
            } while(true);
        }
    }

    private static final void removeClearedReferences() {
        for(int i = listeners.size() - 1; i >= 0; i--) {
			LockStateListener listener = (LockStateListener)((WeakReference)listeners.get(i)).get();
            if(listener == null) {
                listeners.remove(i);
            }
        }

    }
}
