package applock;

/**
 * One queued icon request, run on the loader's pool.
 */
class IconLoadTask implements Runnable {

    final AsyncAppIconLoader loader;
    final IconCallback callback;
    final String packageName;

    IconLoadTask(AsyncAppIconLoader asyncAppIconLoader, String pkgName, IconCallback callback) {
        this.loader = asyncAppIconLoader;
        this.packageName = pkgName;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Block while the loader is paused; resume() or stop() wakes the task up. The check is made
        // under the lock, so a resume() between the check and the wait is not missed.
        synchronized (loader.lock) {
            if (!loader.enabled) {
                try {
                    loader.lock.wait();
                } catch (InterruptedException ignored) {
                }
            }
        }
        // Checked again after waking: stop() also wakes waiting tasks, and an interrupt ends the
        // wait early, so the load is skipped while still disabled.
        if (loader.enabled) loader.requestIcon(packageName, callback);
    }
}
