/*
 * A Runnable that makes the given CloudConfigManager read and parse its config file on whatever
 * thread runs it.
 */
package applock;

class ConfigLoadTask implements Runnable {
    //////////////////////////////////
    // Members
    final CloudConfigManager manager;

    //////////////////////////////////
    // Constructor
    ConfigLoadTask(CloudConfigManager manager) {
        this.manager = manager;
    }

    //////////////////////////////////
    // Public methods
    @Override
    public void run() {
        manager.readConfigFile();
    }
}
