package applock;

class LoadOrDispatchTask implements Runnable {

    final AbstractCacheLoader cache;
    final ResultCallback callback;
    final Object key;

    LoadOrDispatchTask(AbstractCacheLoader cache, Object key,
            ResultCallback callback) {
        this.cache = cache;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void run() {
        Object ret = cache.get(key);
        // A cached null counts as a miss, so a null is always fetched again through loadWithCallback
        // with the same callback.
        if (ret != null) {
            callback.onSuccess(ret);
        } else {
            cache.loadWithCallback(key, callback);
        }
    }
}
