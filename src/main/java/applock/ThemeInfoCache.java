/*
 * Holds ThemeInfo rows from ThemeDao in a synchronized LruMap keyed by theme id and drives the
 * reload of the dependent theme caches. reload fills this map first and only then initializes
 * ThemeCopyCache, ThemeStyleCache and ThemeItemCache, because ThemeCopyCache copies from listAll
 * and ThemeItemCache looks themes up with getEntry. Misses can be fetched from ThemeApi, and a
 * synchronous fetch stores its result here.
 */
package applock;

import android.content.Context;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ThemeInfoCache extends AbstractCacheLoader {

    private final String tag = ThemeInfoCache.class.getSimpleName();
    private int maxSize = 200;

    @Override
    protected void loadAsync(Object key, ResultCallback callback) {
        loadEntryAsync((Long) key, callback);
    }

    @Override
    public boolean put(Object key, Object value) {
        return putEntry((Long) key, (ThemeInfo) value);
    }

    @Override
    protected Object load(Object key) {
        return loadEntry((Long) key);
    }

    @Override
    public boolean store(Object key, Object value) {
        return updateEntry((Long) key, (ThemeInfo) value);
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

    private volatile static ThemeInfoCache instance;
    /**
     * Saved by init and passed to the dependent caches on every reload; it stays null until init
     * has run.
     */
    private Context context;

    private ThemeInfoCache() {
        // Setting the provider here lets reload work even before init, which sets the same DAO
        // again.
        setProvider(ThemeDao.getInstance());
    }

    public static ThemeInfoCache getInstance() {
        if (instance == null) {
            synchronized (ThemeInfoCache.class) {
                if (instance == null) {
                    instance = new ThemeInfoCache();
                }
            }
        }
        return instance;
    }

    /**
     * maxSize is assigned earlier in textual order, so the map is built with 200.
     */
    private Map cache = Collections.synchronizedMap(new LruMap(maxSize));

    public boolean init(Context context) {
        setProvider(ThemeDao.getInstance());
        this.context = context;
        reload();
        return true;
    }

    /**
     * An empty query still clears the map and reinitializes the dependent caches; the return value
     * only reports whether any row was found.
     */
    public boolean reload() {
        List<ThemeInfo> items = provider.queryAll();
        cache.clear();
        for (ThemeInfo item : items) {
            cache.put(item.id, item);
        }
        ThemeCopyCache.getInstance().init(context);
        ThemeStyleCache.getInstance().init(context);
        ThemeItemCache.getInstance().init(context);
        return items.size() > 0;
    }

    public List listAll() {
        List items = new LinkedList();
        Iterator iter = cache.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            items.add((ThemeInfo) entry.getValue());
        }
        return items;
    }

    public ThemeInfo getEntry(Long key) {
        return (ThemeInfo) cache.get(key);
    }

    public boolean putEntry(Long key, ThemeInfo value) {
        cache.put(key, value);
        return true;
    }

    public boolean removeEntry(Long key) {
        cache.remove(key);
        return true;
    }

    public boolean updateEntry(Long key, ThemeInfo value) {
        cache.put(key, value);
        return true;
    }

    public boolean containsEntry(Long key) {
        return cache.get(key) != null;
    }

    /**
     * A non-null result is written back through store before returning; any exception is
     * swallowed, leaving null when the fetch itself failed.
     */
    protected ThemeInfo loadEntry(Long id) {
        ThemeInfo info = null;
        try {
            ThemeApi api = new ThemeApi();
            info = api.getThemeBase(id);
            if (info != null) {
                store(id, info);
            }
        } catch (Exception e) {
        }
        return info;
    }

    protected void loadEntryAsync(Long id, ResultCallback callback) {
        ThemeApi api = new ThemeApi();
        api.fetchThemeBase(id, callback);
    }
}
