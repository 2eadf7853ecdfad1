/*
 * A singleton that collects IndicatorProvider objects in a SparseArray and answers whether any of
 * them is showing an indicator. It also starts red-dot setup in ProximityLockManager and announces
 * setting changes with a local broadcast. The array is created on the first add, and the add,
 * remove and query methods take no lock.
 */
package applock;

import android.content.Intent;
import android.util.SparseArray;

public class LockStateManager {

    private SparseArray listeners;

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    private static volatile LockStateManager instance = null;

    public static LockStateManager getInstance() {
        if(instance == null) {
            synchronized(LockStateManager.class) {
                if(instance == null) {
                    instance = new LockStateManager();
                }
            }
        }
        return instance;
    }

    public LockStateManager() {
    }

    public void initProximityLock() {
        ProximityLockManager.getInstance().initRedDot();
    }

    /**
     * A provider already present, compared by identity, is ignored. A new one is stored under a
     * key one greater than the largest key in use.
     */
    public void addListener(IndicatorProvider provider) {
        if(listeners == null) {
            listeners = new SparseArray();
        }

        int i;
        for(i = 0; i < listeners.size(); ++i) {
            if(provider == listeners.get(listeners.keyAt(i))) {
                return;
            }
        }

        // SparseArray keeps its keys sorted, so the last key is the largest. For example, keys 0,
        // 1 and 4 make the new key 5, which lets append add it at the end.
        i = listeners.size() == 0 ? 0 : listeners.keyAt(listeners.size() - 1) + 1;
        listeners.append(i, provider);
    }

    public void removeListener(IndicatorProvider provider) {
        if(listeners != null && listeners.size() > 0) {
            // Removes only the first entry that matches by identity. A provider that was never
            // added, or an array that is null or empty, is ignored.
            for(int i = 0; i < listeners.size(); ++i) {
                int key = listeners.keyAt(i);
                if(provider == listeners.get(listeners.keyAt(i))) {
                    listeners.remove(key);
                    return;
                }
            }
        }
    }

    public boolean hasActiveIndicator() {
        if(listeners != null && listeners.size() > 0) {

            for(int i = 0; i < listeners.size(); ++i) {
                IndicatorProvider provider = (IndicatorProvider)listeners.get(listeners.keyAt(i));
                // Null entries are skipped, and the loop returns at the first provider that is
                // showing an indicator.
                if(provider != null && provider.isIndicatorShown()) {
                    return true;
                }
            }
        }

        return false;
    }

    public void notifySettingsChanged() {
        // Receivers must register for this exact action string to get the notice.
        Intent intent = new Intent("applock_setting_prompt_changed");
        BroadcastHelper.sendLocalBroadcast(intent);
    }

}
