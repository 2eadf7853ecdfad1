/*
 * Task posted to the daemon handler that makes the manager read its saved flags.
 */
package applock;

class RedPointLoadTask implements Runnable {
    final RedPointManager owner;

    RedPointLoadTask(final RedPointManager manager) {
        owner = manager;
    }

    @Override
    public void run() {
        owner.loadProperties();
    }
}
