/*
 * Defers a provider update of one key/value pair to whoever runs it, the same work as
 * UpdateEntryTask, with no in-memory change.
 */
package applock;

class PutEntryTask implements Runnable {

    final AbstractCacheLoader cache;
    final Object key;
    final Object value;

    PutEntryTask(AbstractCacheLoader cache, Object key, Object value) {
        this.cache = cache;
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        cache.provider.update(key, value);
    }
}
