/*
 * Deletes every FlashDao row when run; the held cache reference is not consulted.
 */
package applock;

class CacheClearTask implements Runnable {
    final AppLockCache cache;

    CacheClearTask(AppLockCache cache) {
        this.cache = cache;
    }

    @Override
    public void run() {
        FlashDao.getInstance().deleteAll();
    }
}
