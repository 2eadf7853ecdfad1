/*
 * Keeps LockListener objects through weak references and tells them about foreground changes.
 * registerListener adds a listener once, unregisterListener removes it, and notifyListeners calls
 * each live one; TopAppPoller calls it only on a change or when forceNotify is set. All three
 * prune cleared references first and run under the list's lock.
 */
package applock;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class ListenerRegistry {
    private static final ArrayList listeners = new ArrayList();

    public static final void registerListener(LockListener listener) {
        synchronized(listeners) {
            removeClearedReferences();
            // Matching is by identity over a snapshot array; a listener already present is not
            // added again.
            WeakReference aref[] = (WeakReference[])listeners.toArray(new WeakReference[0]);
            int i = 0;
            do {
                if(i >= aref.length) {
                    listeners.add(new WeakReference(listener));
                    break;
                }
                if(aref[i].get() == listener) {
                    break;
                }
                i++;
            } while(true);
        }
    }

    public static final void unregisterListener(LockListener listener) {
        synchronized(listeners) {
            removeClearedReferences();
            // Searches from the end and removes only the first match it finds.
            int i = listeners.size() - 1;
            do {
                if(i < 0) {
                    break;
                }
                WeakReference ref = (WeakReference)listeners.get(i);
				if(ref.get() == listener) {
                    listeners.remove(i);
                    break;
                }
                i--;
            } while(true);
        }
    }

    public static final void notifyListeners(String pkgName, String className, int type) {
        synchronized(listeners) {
            removeClearedReferences();
            Iterator iterator = listeners.iterator();
            do {
                if(!iterator.hasNext()) {
                    break;
                }
                LockListener lockListener =
                        (LockListener)((WeakReference)iterator.next()).get();
                if(lockListener != null) {
                    // Callbacks run while the list lock is held. One that registers or unregisters
                    // from inside this loop can make the iterator throw
                    // ConcurrentModificationException.
                    lockListener.onLockChanged(pkgName, className, type);
                }
            } while(true);
        }
    }

    private static final void removeClearedReferences() {
        // Walking backwards keeps the indices not yet visited stable when an entry is removed.
        for(int i = listeners.size() - 1; i >= 0; i--) {
            LockListener listener = (LockListener)((WeakReference)listeners.get(i)).get();
            if(listener == null) {
                listeners.remove(i);
            }
        }

    }
}
