/*
 * Posted by AppLockFacade.postUnlock. It reads facade.manager when it runs, not when it is posted,
 * and passes the package and class to AppLockManager2.lockApp.
 */
package applock;

class UnlockRunnable implements Runnable {

    final AppLockFacade facade;
    final String packageName;
    final String className;

    UnlockRunnable(AppLockFacade facade, String packageName, String className) {
        this.facade = facade;
        this.packageName = packageName;
        this.className = className;
    }

    @Override
    public void run() {
        facade.manager.lockApp(packageName, className);
    }
}
