/*
 * Runnable that kills the current process when run, ending all its threads.
 */
package applock;

class ProcessKiller implements Runnable {

    final ExitReceiver receiver;

    ProcessKiller(ExitReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
