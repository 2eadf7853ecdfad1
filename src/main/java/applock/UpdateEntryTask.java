/*
 * Defers a provider update of one key/value pair until run, the same work as PutEntryTask; the
 * in-memory map stays as it is.
 */
package applock;

class UpdateEntryTask implements Runnable{
    final AbstractCacheLoader cache;
    final Object key;
    final Object value;

    UpdateEntryTask(AbstractCacheLoader cache,Object key, Object value) {
        this.cache = cache;
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        cache.provider.update(key, value);
    }
}
