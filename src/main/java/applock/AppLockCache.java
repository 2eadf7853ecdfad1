/*
 * Keeps every FlashInfo row that FlashDao returns in a ConcurrentHashMap keyed by Long id, so
 * lookups after init never touch the database. The Object-typed overrides cast and forward to the
 * typed entry methods, so any key that is not a Long throws ClassCastException. clearAndRefresh
 * empties memory at once and posts the table wipe for later. Nothing is loaded from elsewhere:
 * loadEntry returns null and loadEntryAsync never calls the callback.
 */
package applock;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppLockCache extends AbstractCacheLoader {

    private final String tag = AppLockCache.class.getSimpleName();

    @Override
    protected void loadAsync(Object key, ResultCallback callback) {
        loadEntryAsync((Long) key, callback);

    }

    @Override
    public boolean put(Object key, Object value) {
        return putEntry((Long) key, (FlashInfo) value);
    }

    @Override
    protected Object load(Object key) {
        return loadEntry((Long) key);
    }

    @Override
    public boolean store(Object key, Object value) {
        return updateEntry((Long) key, (FlashInfo) value);
    }

    @Override
    public Object get(Object key) {
        return getEntry((Long) key);
    }

    @Override
    public boolean remove(Object key) {
        return removeEntry((Long) key);
    }

    @Override
    public boolean contains(Object key) {
        return containsEntry((Long) key);
    }

    private volatile static AppLockCache instance;

    private AppLockCache() {
    }

    public static AppLockCache getInstance() {
        if (instance == null) {
            synchronized (AppLockCache.class) {
                if (instance == null) {
                    instance = new AppLockCache();
                }
            }
        }
        return instance;
    }

    /**
     * ConcurrentHashMap rejects null keys and values, so a null key or FlashInfo passed to
     * putEntry, updateEntry or getEntry throws NullPointerException instead of storing or missing.
     */
    private Map cache = new ConcurrentHashMap<Long, FlashInfo>();

    public boolean init(Context context) {
        setProvider(FlashDao.getInstance());
        reload();
        return true;
    }

    /**
     * An empty query result returns false before the clear, so the entries already cached survive.
     */
    public boolean reload() {
        List<FlashInfo> items = provider.queryAll();
        if (items.size() == 0) {
            return false;
        }
        cache.clear();
        for (FlashInfo item : items) {
            cache.put(item.id, item);
        }
        return true;
    }

    public List listAll() {
        List items = new ArrayList();
        Iterator iter = cache.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            items.add((FlashInfo) entry.getValue());
        }
        return items;
    }

    public FlashInfo getEntry(Long key) {
        return (FlashInfo) cache.get(key);
    }

    public boolean putEntry(Long key, FlashInfo value) {
        cache.put(key, value);
        return true;
    }

    public boolean removeEntry(Long key) {
        // True only when the key was present.
        return cache.remove(key) != null ? true : false;
    }

    public boolean updateEntry(Long key, FlashInfo value) {
        cache.put(key, value);
        return true;
    }

    public boolean containsEntry(Long key) {
        return cache.get(key) != null;
    }

    protected FlashInfo loadEntry(Long id) {
        return null;
    }

    protected void loadEntryAsync(Long id,ResultCallback callback){

    }

    /**
     * Memory is cleared synchronously so readers see an empty cache immediately, but the FlashDao
     * rows are deleted only when the posted CacheClearTask runs, so a reload in between would
     * bring them back.
     */
    public void clearAndRefresh() {
        if (cache != null) {
            cache.clear();
        }
        DaemonHandler.postDaemon(new CacheClearTask(this));
    }
}
