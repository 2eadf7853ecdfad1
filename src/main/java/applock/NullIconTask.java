/*
 * Runnable posted by the loader when no icon could be fetched; it reports onIconFailed for the
 * package unless loading is paused or stopped.
 */
package applock;

class NullIconTask implements Runnable {

    final AsyncAppIconLoader loader;
    final IconCallback callback;
    final String packageName;

    NullIconTask(AsyncAppIconLoader asyncAppIconLoader, IconCallback callback, String packageName) {
        this.loader = asyncAppIconLoader;
        this.callback = callback;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        if (loader.enabled) {
            callback.onIconFailed(packageName);
        }
    }
}
