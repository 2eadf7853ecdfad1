package applock;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes non-daemon threads with one fixed priority in the creating thread's group, named from the
 * prefix, a pool number and a per-factory thread counter.
 */
class NamedThreadFactory
  implements ThreadFactory
{
  private final ThreadGroup threadGroup;
  private final AtomicInteger poolNumber = new AtomicInteger(1);
  private final AtomicInteger threadNumber = new AtomicInteger(1);
  private final String namePrefix;
  private final int priority;

  NamedThreadFactory(int priority, String threadNamePrefix) {
    this.priority = priority;
    this.threadGroup = Thread.currentThread().getThreadGroup();
    // poolNumber is per instance and starts at 1, so every factory's names read like
    // uil-pool-1-thread-3.
    this.namePrefix = (threadNamePrefix + this.poolNumber.getAndIncrement() + "-thread-");
  }

  public Thread newThread(Runnable r) {
    // Stack size 0 lets the VM choose the default.
    Thread t = new Thread(this.threadGroup, r, this.namePrefix + this.threadNumber.getAndIncrement(), 0L);

    if (t.isDaemon()) {
      t.setDaemon(false);
    }
    t.setPriority(this.priority);
    return t;
  }
}
