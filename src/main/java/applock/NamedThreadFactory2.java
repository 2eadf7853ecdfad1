/*
 * Creates non-daemon threads with a fixed priority, named prefix + pool number + "-thread-" +
 * thread number; e.g. the first thread of the first factory created with "uil-pool-" is
 * "uil-pool-1-thread-1".
 */
package applock;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class NamedThreadFactory2 implements ThreadFactory {
    private static final AtomicInteger poolNumber = new AtomicInteger(1);

    private final ThreadGroup group;
    private final AtomicInteger threadNumber = new AtomicInteger(1);
    private final String namePrefix;
    private final int priority;

    NamedThreadFactory2(int priority, String name) {
        this.priority = priority;
        this.group = Thread.currentThread().getThreadGroup();
        this.namePrefix = (name + poolNumber.getAndIncrement() + "-thread-");
    }

    @Override
    public Thread newThread(Runnable r) {
        // A stack size of 0 leaves the choice to the VM.
        Thread t = new Thread(this.group, r, this.namePrefix + this.threadNumber.getAndIncrement(), 0l);
        if (t.isDaemon())
            t.setDaemon(false);
        t.setPriority(this.priority);
        return t;
    }
}
