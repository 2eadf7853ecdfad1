/*
 * Caches GroupInfo rows from ThemeGroupDao keyed by AppTypeKey of theme id and type, each linked
 * at reload to its ThemeInfo from ThemeInfoCache. ThemeInfoCache.reload calls init after filling
 * its own map, so those lookups see current themes; a theme missing there leaves themeInfo null.
 * Entries can be listed whole or by type, and removeByType drops a type from memory at once and
 * from the table later. Nothing is loaded from elsewhere: loadEntry returns null and
 * loadEntryAsync never calls back.
 */
package applock;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 *
 * 主题类别缓存
 *
 */
public class ThemeItemCache extends AbstractCacheLoader {

    private final String tag = ThemeItemCache.class.getSimpleName();
    private int maxSize = 100;

    @Override
    protected void loadAsync(Object key, ResultCallback callback) {
        loadEntryAsync((AppTypeKey) key, callback);
    }

    @Override
    public boolean put(Object key, Object value) {
        return putEntry((AppTypeKey) key, (GroupInfo) value);
    }

    @Override
    protected Object load(Object key) {
        return loadEntry((AppTypeKey) key);
    }

    @Override
    public boolean store(Object key, Object value) {
        return updateEntry((AppTypeKey) key, (GroupInfo) value);
    }

    @Override
    public Object get(Object key) {
        return getEntry((AppTypeKey) key);
    }

    @Override
    public boolean remove(Object key) {
        return removeEntry((AppTypeKey) key);
    }

    @Override
    public boolean contains(Object key) {
        return containsEntry((AppTypeKey) key);
    }

    private volatile static ThemeItemCache instance;

    private ThemeItemCache() {

    }

    public static ThemeItemCache getInstance() {
        if (instance == null) {
            // Locks ThemeInfoCache.class, the monitor shared with ThemeInfoCache and
            // ThemeCopyCache getInstance, so these singletons are created one at a time.
            synchronized (ThemeInfoCache.class) {
                if (instance == null) {
                    instance = new ThemeItemCache();
                }
            }
        }
        return instance;
    }

    /**
     * maxSize is initialized first in textual order, so the LruMap receives 100.
     */
    private Map cache = Collections.synchronizedMap(new LruMap(maxSize));

    public boolean init(Context context) {
        setProvider(ThemeGroupDao.getInstance());
        reload();
        return true;
    }

    /**
     * An empty query returns false and keeps the old entries; otherwise the map is rebuilt, and a
     * row with themeId 7 and type 2 lands under AppTypeKey(7, 2).
     */
    public boolean reload() {
        List<GroupInfo> items = provider.queryAll();
        if (items.size() == 0) {
            return false;
        }
        cache.clear();
        for (GroupInfo item : items) {
            AppTypeKey appKey = new AppTypeKey(item.themeId, item.type);
            item.themeInfo = ThemeInfoCache.getInstance().getEntry(
                    appKey.appId);
            cache.put(appKey, item);
        }
        return true;
    }

    public List listAll() {
        List items = new LinkedList();
        Iterator iter = cache.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            items.add((GroupInfo) entry.getValue());
        }
        return items;
    }

    /**
     * Filters on the value's type field rather than the key's; reload builds each key from that
     * same field, so the two agree for reloaded entries.
     */
    public List listByType(int type) {
        List items = new ArrayList();
        Iterator iter = cache.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            if (((GroupInfo) entry.getValue()).type == type) {
                items.add((GroupInfo) entry.getValue());
            }

        }
        return items;
    }

    public GroupInfo getEntry(AppTypeKey key) {
        return (GroupInfo) cache.get(key);
    }

    /**
     * Returns true only when a value already existed for the key, so a first insert reports false
     * even though it stored the value.
     */
    public boolean putEntry(AppTypeKey key, GroupInfo value) {
        return cache.put(key, value) != null ? true : false;
    }

    public boolean removeEntry(AppTypeKey key) {
        return cache.remove(key) != null ? true : false;
    }

    public boolean updateEntry(AppTypeKey key, GroupInfo value) {
        return cache.put(key, value) != null ? true : false;
    }

    public boolean containsEntry(AppTypeKey key) {
        return cache.get(key) != null;
    }

    protected GroupInfo loadEntry(AppTypeKey id) {
        return null;
    }

    protected void loadEntryAsync(AppTypeKey key, ResultCallback callback) {

    }

    /**
     * Entries are dropped through the iterator's remove while iterating; the matching table rows
     * are deleted only when the posted ThemeTypeClearTask runs.
     */
    public void removeByType(int type) {
        Iterator iter = cache.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            AppTypeKey key = (AppTypeKey) entry.getKey();
            if (key.type == type) {
                iter.remove();
            }
        }
        DaemonHandler.postDaemon(new ThemeTypeClearTask(this, type));
    }
}
