/*
 * Read-through cache base: subclasses supply the in-memory operations (get, put, store, remove,
 * contains) and the loaders, and this class adds lookups that fall back to an optional Dao
 * provider and then to load. Every write changes memory first and, when a provider is set, posts a
 * task to DaemonHandler to mirror the change. The boolean returned by a write therefore reflects
 * only memory, and the provider copy changes later on the daemon thread. With no setProvider call,
 * provider stays null and only memory changes.
 */
package applock;

public abstract class AbstractCacheLoader implements DataAccess {

    protected Dao provider;

    public void setProvider(Dao provider) {
        this.provider = provider;
    }

    /**
     * The result is chosen from the two flags. A hit in memory calls back at once. With both flags
     * false, a miss calls back with null. useCache alone posts a ResultDispatchTask. notify alone
     * starts loadWithCallback directly. Both flags together post a LoadOrDispatchTask. For
     * example, useCache=false and notify=true with a miss goes straight to the asynchronous load.
     */
    public void getAsync(Object k, boolean useCache, boolean notify, ResultCallback callback) {
        Object obj = get(k);
        if (obj != null) {
            callback.onSuccess(obj);
        } else if (useCache || notify) {
            if (useCache && !notify) {
                DaemonHandler.postDaemon(new ResultDispatchTask(this, callback, k));
            } else if (!useCache) {
                loadWithCallback(k, callback);
            } else {
                DaemonHandler.postDaemon(new LoadOrDispatchTask(this, k, callback));
            }
        } else {
            callback.onSuccess(null);
        }
    }

    public boolean insert(Object k, Object v) {
        boolean r;
        // contains decides whether the key is new. Existing keys go through put and a
        // PutEntryTask, and new keys go through store and an AddEntryTask.
        if (contains(k)) {
            r = put(k, v);

            if (null != this.provider)
                DaemonHandler.postDaemon(new PutEntryTask(this, k, v));

        } else {
            r = store(k, v);
            if (null != this.provider)
                DaemonHandler.postDaemon(new AddEntryTask(this, k, v));
        }

        return r;
    }

    public boolean delete(Object k) {
        boolean r = remove(k);
        if (null != this.provider)
            DaemonHandler.postDaemon(new RemoveEntryTask(this, k));
        return r;
    }

    public boolean update(Object k, Object v) {
        boolean r = put(k, v);
        if (null != this.provider)
            DaemonHandler.postDaemon(new UpdateEntryTask(this, k, v));
        return r;
    }

    public Object query(Object k) {
        Object obj = get(k);

        if (obj == null) {
            // The provider is tried before load. load runs only when memory and the provider both
            // return null.
            obj = loadFromProvider(k);
            if (obj == null) {
                // loadAndStore already inserts a loaded value, so it also reaches the provider
                // through insert.
                obj = loadAndStore(k);
            }

            if (obj != null) {
                store(k, obj);
            }
        }

        return obj;
    }

    /**
     * A provider hit refreshes memory only when the key is already cached. For an absent key the
     * value is just returned, and callers such as query store it. A null provider or a null
     * provider result yields null.
     */
    public Object loadFromProvider(Object k) {
        Object obj;
        if (null != provider && null != (obj = provider.query(k))) {
            if (contains(k)) {
                put(k, obj);
            }
        } else {
            obj = null;
        }

        return obj;
    }

    private Object loadAndStore(Object k) {

        Object value = load(k);
        if (value != null)
            insert(k, value);

        return value;
    }

    public void loadWithCallback(Object k, ResultCallback callback) {
        // The caller's callback is wrapped in a ChainedCallback bound to this loader and key
        // before the subclass's loadAsync receives it.
        loadAsync(k, new ChainedCallback(this, k, callback));
    }

    abstract protected void loadAsync(Object k, ResultCallback callback);

    abstract public boolean put(Object k, Object v);

    abstract protected Object load(Object k);

    abstract public boolean store(Object k, Object v);

    abstract public Object get(Object k);

    abstract public boolean remove(Object k);

    abstract public boolean contains(Object k);
}
