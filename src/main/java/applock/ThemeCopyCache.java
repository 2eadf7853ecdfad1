/*
 * Builds ThemeDetail entries from ThemeInfoCache's listing and keeps them in a synchronized LruMap
 * keyed by theme id, with ThemeApi used for lookups by id. ThemeInfoCache.reload calls init only
 * after filling its own map, so reload here copies current theme rows. The Object overrides cast
 * to Long and ThemeDetail and forward to the typed entry methods; no provider is set here.
 */
package applock;

import android.content.Context;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ThemeCopyCache extends AbstractCacheLoader {

    private final String tag = ThemeCopyCache.class.getSimpleName();
    private int maxSize = 100;

    @Override
    protected void loadAsync(Object key, ResultCallback callback) {
        loadEntryAsync((Long) key, callback);
    }

    @Override
    public boolean put(Object key, Object value) {
        return putEntry((Long) key, (ThemeDetail) value);
    }

    @Override
    protected Object load(Object key) {
        return loadEntry((Long) key);
    }

    @Override
    public boolean store(Object key, Object value) {
        return updateEntry((Long) key, (ThemeDetail) value);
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

    private volatile static ThemeCopyCache instance;

    private ThemeCopyCache() {

    }

    public boolean init(Context context) {
        reload();
        return true;
    }

    public static ThemeCopyCache getInstance() {
        if (instance == null) {
            // The lock is ThemeInfoCache.class, the same monitor ThemeInfoCache.getInstance uses,
            // so creation of the two singletons is serialized together.
            synchronized (ThemeInfoCache.class) {
                if (instance == null) {
                    instance = new ThemeCopyCache();
                }
            }
        }
        return instance;
    }

    /**
     * Field initializers run in textual order, so maxSize is already 100 when the LruMap is built.
     */
    Map cache = Collections.synchronizedMap(new LruMap(maxSize));

    /**
     * Only themes with flag 0 are copied, and the map is not cleared first, so entries from
     * earlier reloads or puts remain; the result is always true.
     */
    public boolean reload() {
        List<ThemeInfo> items = ThemeInfoCache.getInstance().listAll();
        for (ThemeInfo item : items) {
            if (item.flag == 0) {
                cache.put(item.id, toItem(item));
            }
        }
        return true;
    }

    /**
     * Copies id, name, title, typeId, thumb, down and flag, and fills bigImg from the same thumb
     * value.
     */
    private ThemeDetail toItem(ThemeInfo item) {
        ThemeDetail dt = new ThemeDetail();
        dt.id = item.id;
        dt.name = item.name;
        dt.title = item.title;
        dt.typeId = item.typeId;
        dt.thumb = item.thumb;
        dt.down = item.down;
        dt.bigImg = item.thumb;
        dt.flag = item.flag;
        return dt;
    }

    public ThemeDetail getEntry(Long key) {
        return (ThemeDetail) cache.get(key);
    }

    public boolean putEntry(Long key, ThemeDetail value) {
        cache.put(key, value);
        return true;
    }

    public boolean removeEntry(Long key) {
        cache.remove(key);
        return true;
    }

    public boolean updateEntry(Long key, ThemeDetail value) {
        cache.put(key, value);
        return true;
    }

    public boolean containsEntry(Long key) {
        return cache.get(key) != null;
    }

    /**
     * Any exception from creating the API or fetching yields null, and the result is returned
     * without being stored in the map here.
     */
    protected ThemeDetail loadEntry(Long id) {
        try {
            ThemeApi api = new ThemeApi();
            return api.getThemeDetail(id);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * The callback is passed straight to fetchThemeDetail, and nothing here writes the fetched
     * detail into the map.
     */
    protected void loadEntryAsync(Long id, ResultCallback callback) {
        ThemeApi api = new ThemeApi();
        api.fetchThemeDetail(id, callback);
    }
}
