/*
 * Delivers through onSuccess whatever the cache holds for the key when the task runs, not when it
 * was built, passing null when absent.
 */
package applock;

class ResultDispatchTask implements Runnable {

    final AbstractCacheLoader cache;
    final ResultCallback callback;
    final Object key;

    ResultDispatchTask(AbstractCacheLoader cache, ResultCallback callback,
            Object key) {
        this.cache = cache;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public void run() {
        callback.onSuccess(cache.get(key));
    }
}
