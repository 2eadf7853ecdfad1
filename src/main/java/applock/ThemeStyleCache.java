/*
 * Keeps every UserThemeRef row from UserThemeDao in a ConcurrentHashMap keyed by Long id, filled
 * by init and reload. The Object overrides cast to Long and UserThemeRef and forward to the typed
 * methods, so other key types throw ClassCastException. ThemeInfoCache.reload initializes it along
 * with the other theme caches. Nothing is loaded from elsewhere: loadEntry returns null and
 * loadEntryAsync never invokes the callback.
 */
package applock;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ThemeStyleCache extends AbstractCacheLoader {

    private final String tag = ThemeStyleCache.class.getSimpleName();

    @Override
    protected void loadAsync(Object key, ResultCallback callback) {
        loadEntryAsync((Long) key, callback);
    }

    @Override
    public boolean put(Object key, Object value) {
        return putEntry((Long) key, (UserThemeRef) value);
    }

    @Override
    protected Object load(Object key) {
        return loadEntry((Long) key);
    }

    @Override
    public boolean store(Object key, Object value) {
        return updateEntry((Long) key, (UserThemeRef) value);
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

    private volatile static ThemeStyleCache instance;

    private ThemeStyleCache() {
    }

    public static ThemeStyleCache getInstance() {
        if (instance == null) {
            synchronized (ThemeStyleCache.class) {
                if (instance == null) {
                    instance = new ThemeStyleCache();
                }
            }
        }
        return instance;
    }

    /**
     * ConcurrentHashMap refuses null keys and values, so these methods throw NullPointerException
     * on a null key or value rather than ignoring it.
     */
    private Map cache = new ConcurrentHashMap<Long, UserThemeRef>();

    public boolean init(Context context) {
        setProvider(UserThemeDao.getInstance());
        reload();
        return true;
    }

    /**
     * An empty result returns false before the clear, so the previous contents stay; otherwise the
     * map is rebuilt from the rows.
     */
    public boolean reload() {
        List<UserThemeRef> items = provider.queryAll();
        if (items.size() == 0) {
            return false;
        }
        cache.clear();
        for (UserThemeRef item : items) {
            cache.put(item.id, item);
        }
        return true;
    }

    public List listAll() {
        List items = new ArrayList();
        Iterator iter = cache.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            items.add((UserThemeRef) entry.getValue());
        }
        return items;
    }

    public UserThemeRef getEntry(Long key) {
        return (UserThemeRef) cache.get(key);
    }

    /**
     * putEntry and updateEntry both overwrite any existing value and always report true.
     */
    public boolean putEntry(Long key, UserThemeRef value) {
        cache.put(key, value);
        return true;
    }

    /**
     * Reports true only if an entry for the key was present.
     */
    public boolean removeEntry(Long key) {
        return cache.remove(key) != null ? true : false;
    }

    public boolean updateEntry(Long key, UserThemeRef value) {
        cache.put(key, value);
        return true;
    }

    public boolean containsEntry(Long key) {
        return cache.get(key) != null;
    }

    protected UserThemeRef loadEntry(Long id) {
        return null;
    }

    protected void loadEntryAsync(Long id, ResultCallback callback) {

    }

}
