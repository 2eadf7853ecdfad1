/*
 * Wraps a ResultCallback so that a successful non-null load is written into the cache under the
 * requested key before the wrapped callback sees it; null results and errors pass through
 * uncached.
 */
package applock;

class ChainedCallback implements ResultCallback {

    final AbstractCacheLoader cache;
    final Object key;
    final ResultCallback callback;

    ChainedCallback(AbstractCacheLoader cache, Object key,
            ResultCallback callback) {
        this.cache = cache;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object object) {
        if(object != null){
            cache.store(key, object);
        }
        callback.onSuccess(object);
    }

    @Override
    public void onError(int errorCode, Exception e) {
        callback.onError(errorCode, e);
    }
}
