/*
 * Builds thread pools whose threads come from NamedThreadFactory2 with a "uil-pool-" name prefix
 * and a given priority; the default executor uses priority 3 and LIFO order.
 */
package applock;

import android.os.Build;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorFactory {

    /**
     * Core size is the CPU count plus one, e.g. 5 threads on a device with 4 processors.
     */
    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    private static final int corePoolSize = cpuCount + 1;
    private static final int maxPoolSize = cpuCount * 2 + 1;

    public static Executor createDefaultExecutor() {
        return createExecutor(corePoolSize, maxPoolSize, 3, QueueType.LIFO);
    }

    public static Executor createExecutor(int corePoolSize, int maxPoolSize, int threadPriority, QueueType tasksProcessingType) {
        // LIFO uses LifoBlockingDeque so the newest queued task runs first; FIFO, or Android below
        // Gingerbread, gets a plain linked queue.
        boolean lifo = tasksProcessingType == QueueType.LIFO;
        BlockingQueue<Runnable> taskQueue = Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD
                ? (lifo ? new LifoBlockingDeque<Runnable>() : new LinkedBlockingQueue<Runnable>())
                : new LinkedBlockingQueue<Runnable>();
        return new ThreadPoolExecutor(corePoolSize, corePoolSize, 1l, TimeUnit.SECONDS, taskQueue,
                createThreadFactory(threadPriority, "uil-pool-"));
    }

    private static ThreadFactory createThreadFactory(int threadPriority, String threadNamePrefix) {
        return new NamedThreadFactory2(threadPriority, threadNamePrefix);
    }
}
