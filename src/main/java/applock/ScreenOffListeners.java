/*
 * Registry of screen-off listeners held through weak references, so registering does not keep a
 * listener alive. Each access is synchronized on the list, and each operation first purges entries
 * whose listener was collected. dispatchScreenOff calls each live listener's handleScreenOff with
 * the intent, then sends a local SCREEN_OFF broadcast after leaving the lock.
 */
package applock;

import android.content.Intent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import android.support.v4.content.LocalBroadcastManager;

public final class ScreenOffListeners {

    private static final ArrayList listeners = new ArrayList();

    //~ Static methods

    public static final void register(ScreenOffReceiver listener) {
        synchronized(listeners) {
            purgeDeadReferences();

            // Compared by identity, so registering the same instance twice keeps one entry.
            for(Iterator it = listeners.iterator(); it.hasNext();)
                if((ScreenOffReceiver)((WeakReference)it.next()).get() == listener)
                    return;

            listeners.add(new WeakReference(listener));
        }
    }

    public static final void unregister(ScreenOffReceiver listener) {
        synchronized(listeners) {
            purgeDeadReferences();

            // Removes only the first match, since register never stores duplicates.
            for(int i = listeners.size() - 1; i >= 0; i--)
                if((ScreenOffReceiver)((WeakReference)listeners.get(i)).get() == listener) {
                    listeners.remove(i);
                    break;
                }

        }
    }

    static final void dispatchScreenOff(Intent intent) {
        synchronized(listeners) {
            purgeDeadReferences();

            for(Iterator it = listeners.iterator(); it.hasNext();) {
                ScreenOffReceiver listener = (ScreenOffReceiver)((WeakReference)it.next()).get();
                if(listener != null)
                    listener.handleScreenOff(intent);
            }

        }
        LocalBroadcastManager.getInstance(AppContextHolder.context).sendBroadcast(new Intent("com.torsavio.xlocker.api.SCREEN_OFF"));
    }

    /**
     * Walks backwards so removing an index does not skip the next entry; callers hold the list's
     * lock.
     */
    private static final void purgeDeadReferences() {
        for(int i = listeners.size() - 1; i >= 0; i--)
            if(((WeakReference)listeners.get(i)).get() == null)
                listeners.remove(i);

    }
}
