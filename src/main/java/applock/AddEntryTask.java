/*
 * Wraps a deferred insert of one key/value pair into the cache loader's provider; running it
 * leaves any in-memory map untouched.
 */
package applock;

class AddEntryTask implements Runnable {

    final AbstractCacheLoader cache;
    final Object key, value;

    AddEntryTask(AbstractCacheLoader cache, Object key,Object value) {
        this.cache = cache;
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        cache.provider.insert(key, value);
    }
}
