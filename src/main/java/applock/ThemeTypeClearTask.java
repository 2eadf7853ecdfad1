/*
 * Calls ThemeGroupDao.deleteByCode with the stored type when run; the cache field is not
 * consulted.
 */
package applock;

class ThemeTypeClearTask implements Runnable {
    final ThemeItemCache cache;
    final int type;

    ThemeTypeClearTask(ThemeItemCache cache, int type) {
        this.cache = cache;
        this.type = type;
    }

    @Override
    public void run() {
        ThemeGroupDao.getInstance().deleteByCode(type);
    }
}
