/*
 * Builds the thread pool that runs download work, sized from the processor count, with an
 * unbounded FIFO queue and low-priority named threads.
 */
package applock;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownloadExecutors2 {
	private static final int	cpuCount	= Runtime.getRuntime().availableProcessors();

	private static final int	corePoolSize	= cpuCount + 1;

	private static final int	maxPoolSize		= cpuCount * 2 + 1;

	public static ExecutorService createExecutor() {
		BlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();
		// With 4 processors this gives 5 core and 9 maximum threads, and threads above the core
		// count exit after 1 second idle.
		return new ThreadPoolExecutor(corePoolSize, maxPoolSize, 1L, TimeUnit.SECONDS, queue,
				new NamedThreadFactory(Thread.MIN_PRIORITY, "uil-pool-"));

	}

}
