/*
 * Defers deleting one key from the cache loader's provider until run; the in-memory map is not
 * touched.
 */
package applock;

class RemoveEntryTask implements Runnable {

    final AbstractCacheLoader cache;
    final Object key;

    RemoveEntryTask(AbstractCacheLoader cache, Object key) {
        this.cache = cache;
        this.key = key;
    }

    @Override
    public void run() {
        cache.provider.delete(key);
    }

}
