/*
 * Creates threads named "NetClientAjax #1", "#2" and so on, numbered from a counter shared by this
 * factory.
 */
package applock;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class NetThreadFactory implements ThreadFactory {
    private final AtomicInteger local = new AtomicInteger(1);

    @Override
    public Thread newThread(final Runnable runnable) {
        return new Thread(runnable, "NetClientAjax #" + local.getAndIncrement());
    }
}
