/*
 * Tracks download workers in three synchronized lists (pending, running and paused) and moves each
 * worker between them on add, pause, resume, cancel, completion and failure. addTask queues a
 * worker on pending, and startPending moves as many as free slots allow onto running and hands
 * them to the executor. Workers report back through onProgress, onTaskFinished, removeCompleted,
 * markPaused and onFailed. Progress and results go out as broadcasts under one action, carrying
 * the info object and a result code. getInstance lazily builds one shared instance with
 * double-checked locking.
 */
package applock;

import android.content.Context;
import android.content.Intent;

import com.torsavio.xlocker.applock.lockutils.download.DownloadTaskInfo;
import com.torsavio.xlocker.applock.lockutils.download.ProgressInfo;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class DownloadManager {
    private static final String		UPDATE_DOWNLOAD_INFO	= "UPDATE_DOWNLOAD_INFO";

    private static final String		RESULT_DOWNLOAD_CODE	= "RESULT_DOWNLOAD_CODE";

    private static final String		DOWNLOAD_BROADCAST		= "Action_Download.com.mars.xlocker";
    
	private static final int		cpuCount				= Runtime.getRuntime().availableProcessors();

	private static final int		corePoolSize			= cpuCount + 1;

	private static final int		maxPoolSize				= cpuCount * 2 + 1;

	/**
	 * Workers handed to the executor; its size against maxPoolSize decides how many pending
	 * workers may start.
	 */
	private List					runningTasks			= Collections
																	.synchronizedList(new LinkedList());

	/**
	 * Workers waiting for a slot, taken from the front in FIFO order by pollPending.
	 */
	private List					pendingTasks			= Collections
																	.synchronizedList(new LinkedList());

	/**
	 * Workers stopped by pause or failure; resume and resumeAll move them back to pending.
	 */
	private List					pausedTasks				= Collections
																	.synchronizedList(new LinkedList());

	private ExecutorService			executor;

	private Context					context;

	/**
	 * volatile is required for double-checked locking, so a thread that sees a non-null instance
	 * also sees it fully constructed.
	 */
	private static volatile DownloadManager	instance;

	public static DownloadManager getInstance() {
		if (instance == null) {
			synchronized (DownloadManager.class) {
				// Second check under the lock stops two threads that both passed the first check
				// from building two managers.
				if (instance == null) {
					instance = new DownloadManager(DownloadExecutors2.createExecutor(), AppContext.getAppContext());
				}
			}
		}
		return instance;
	}

	public DownloadManager(ExecutorService executor, Context context) {
		this.executor = executor;
		this.context = context;
	}

	/**
	 * Free slots are maxPoolSize minus running, e.g. maxPoolSize 9 with 7 running and 4 pending
	 * starts at most 2. The pending count is read once, so a null from pollPending (list emptied
	 * meanwhile) is skipped.
	 */
	private void startPending() {
		int pending = pendingTasks.size();
		int executing = runningTasks.size();
		int execCounts = maxPoolSize - executing;
		for (int i = 0; i < pending && i < execCounts; i++) {
			DownloadWorker worker = pollPending();
			if (worker == null) {
				continue;
			}
			// Skipping a worker already running keeps the same Runnable from being submitted
			// twice.
			if (runningTasks.contains(worker)) {
				continue;
			}
			runningTasks.add(worker);
			if (executor != null && !executor.isShutdown()) {
				executor.execute(worker);
			}
		}
	}

	/**
	 * shutdownNow interrupts executing workers; the executor is then dropped, so this manager
	 * submits no further work.
	 */
	public void shutdown() {
		if (executor != null && !executor.isShutdown()) {
			executor.shutdownNow();
			executor = null;
		}

		runningTasks.clear();
		pendingTasks.clear();
		pausedTasks.clear();
	}

	public void addTask(DownloadTaskInfo info) {
		if (info == null) {
			return;
		}
		if (info.getId() == -1) {
			return;
		}

		// 正在运行中，不执行
		if (findRunning(info.getId()) != null) {
			return;
		}

		// Reusing a pending worker with the same id keeps a repeated add from queueing it twice.
		DownloadWorker worker = findPending(info.getId());
		if (worker == null) {
			worker = new DownloadWorker(context, info, this);
			pendingTasks.add(worker);
		}
		if (runningTasks.size() < maxPoolSize) {
			startPending();
		}
	}

	/**
	 * Only running workers can be cancelled; the worker sees the flag at its next read-loop check.
	 */
	public void cancel(int taskId) {
		DownloadWorker worker = findRunning(taskId);
		if (worker == null) {
			return;
		}

		worker.cancel();
		runningTasks.remove(worker);
	}

	/**
	 * The worker keeps running until its loop checks the flag, but it leaves the running list at
	 * once, which frees its slot.
	 */
	public void pause(int taskId) {
		DownloadWorker worker = findRunning(taskId);
		if (worker == null) {
			return;
		}

		worker.pause();
		if (!pausedTasks.contains(worker)) {
			pausedTasks.add(worker);
		}
		runningTasks.remove(worker);
	}

	// 只是判断在队列中
	public boolean isPaused(int taskId) {
		int counts = pausedTasks.size();
		DownloadWorker worker = null;
		for (int i = 0; i < counts; i++) {
			worker = (DownloadWorker) pausedTasks.get(i);
			if (worker != null && worker.getId() == taskId) {
				return true;
			}
		}
		return false;
	}

	/**
	 * startPending runs even when no paused worker matches, so a call can still start other
	 * pending work.
	 */
	public void resume(int taskId) {
		DownloadWorker worker = findPaused(taskId);
		if (worker == null) {
			// 不用处理
		} else {
			if (!pendingTasks.contains(worker)) {
				pendingTasks.add(worker);
			}
			pausedTasks.remove(worker);
		}
		startPending();
	}

	public void onProgress(ProgressInfo progress) {
		broadcastProgress(progress);
	}

	/**
	 * Broadcasts the final progress before dropping the worker; starting pending work is left to
	 * removeCompleted.
	 */
	public void onTaskFinished(int taskId, ProgressInfo progress) {
		broadcastProgress(progress);
		DownloadWorker worker = findRunning(taskId);
		if (worker != null) {
			runningTasks.remove(worker);
		}
	}

	public void removeCompleted(int taskId) {
		DownloadWorker worker = findRunning(taskId);
		if (worker != null) {
			runningTasks.remove(worker);
		}
		if (runningTasks.size() < maxPoolSize) {
			// 只有少于最大数才会开启新线程
			startPending();
		}
	}

	/**
	 * Unlike pause, this adds to paused without a duplicate check.
	 */
	public void markPaused(int taskId) {
		DownloadWorker worker = findRunning(taskId);
		if (worker != null) {
			runningTasks.remove(worker);
			pausedTasks.add(worker);
		}

	}

	/**
	 * Holding the list's own lock (the mutex synchronizedList uses) makes the size check and
	 * remove(0) one step, so two callers can't take the same worker.
	 */
	private DownloadWorker pollPending() {
		synchronized (pendingTasks) {
			if (pendingTasks.size() > 0) {
				return (DownloadWorker) pendingTasks.remove(0);
			}
		}
		return null;
	}

	/**
	 * Drains paused from the front into pending, then fills free slots the same way as
	 * startPending, without its already-running check.
	 */
	public void resumeAll() {
		int counts = pausedTasks.size();
		for (int i = 0; i < counts; i++) {
			DownloadWorker worker = (DownloadWorker) pausedTasks.remove(0);
			if (worker != null) {
				pendingTasks.add(worker);
			}
		}
		int pending = pendingTasks.size();
		int executing = runningTasks.size();
		int execCounts = maxPoolSize - executing;
		for (int i = 0; i < pending && i < execCounts; i++) {
			DownloadWorker worker = pollPending();
			if (worker != null) {
				runningTasks.add(worker);
				if (executor != null && !executor.isShutdown()) {
					executor.execute(worker);
				}
			}
		}
	}

	/**
	 * Walks backward because pause removes from running; with 3 running, indexes 2, 1, 0 stay
	 * valid as the list shrinks.
	 */
	public void pauseAll() {
		int counts = runningTasks.size();
		for (int i = counts - 1; i >= 0; i--) {
			DownloadWorker worker = (DownloadWorker) runningTasks.get(i);
			if (worker != null) {
				pause(worker.getId());
			}
		}
	}

	/**
	 * The result is broadcast even when info is null, with that null info and the given code.
	 */
	public void onFailed(DownloadTaskInfo info, int errorCode) {
		if (info != null) {
			DownloadWorker worker = findRunning(info.getId());
			if (worker != null) {
				runningTasks.remove(worker);
			}
			// When offline the worker's pause flag is cleared and the code forced to 1; when
			// online the worker ends up in paused so resume can restart it.
			if (!NetworkUtils.isNetworkConnected(context)) {
				// 中断下载
				if (worker != null) {
					worker.resume();
				}

				// 网络断开，恢复设置为没有下载
				errorCode = 1;
			} else {
				markPaused(info.getId());
				if (worker != null && !pausedTasks.contains(worker)) {
					pausedTasks.add(worker);
				}
			}
		}

		broadcastResult(info, errorCode);
	}

	public boolean isRunning(int taskId) {

		int counts = runningTasks.size();
		DownloadWorker worker = null;
		for (int i = 0; i < counts; i++) {
			worker = (DownloadWorker) runningTasks.get(i);
			if (worker != null && worker.getId() == taskId) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Code 200 marks a progress update. FLAG_INCLUDE_STOPPED_PACKAGES lets receivers in stopped
	 * apps get it.
	 */
	private void broadcastProgress(ProgressInfo progress) {
		Intent intent = new Intent(DOWNLOAD_BROADCAST);
		intent.putExtra(UPDATE_DOWNLOAD_INFO, progress);
		intent.putExtra(RESULT_DOWNLOAD_CODE, 200);
		intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		context.sendBroadcast(intent);
	}

	private void broadcastResult(DownloadTaskInfo info, int errorCode) {
		Intent intent = new Intent(DOWNLOAD_BROADCAST);
		intent.putExtra(UPDATE_DOWNLOAD_INFO, info);
		intent.putExtra(RESULT_DOWNLOAD_CODE, errorCode);
		intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		context.sendBroadcast(intent);
	}

	/**
	 * Linear search by id over the size read at the start; returns the first match or null.
	 */
	private DownloadWorker findRunning(int taskId) {
		int runningSize = runningTasks.size();
		DownloadWorker worker = null;
		for (int i = 0; i < runningSize; i++) {
			worker = (DownloadWorker) runningTasks.get(i);
			if (worker != null && worker.getId() == taskId) {
				return worker;
			}
		}
		return null;
	}

	private DownloadWorker findPaused(int taskId) {
		int pausedSize = pausedTasks.size();
		DownloadWorker worker = null;
		for (int i = 0; i < pausedSize; i++) {
			worker = (DownloadWorker) pausedTasks.get(i);
			if (worker != null && worker.getId() == taskId) {
				return worker;
			}
		}
		return null;
	}

	private DownloadWorker findPending(int taskId) {
		int pendingSize = pendingTasks.size();
		DownloadWorker worker = null;
		for (int i = 0; i < pendingSize; i++) {
			worker = (DownloadWorker) pendingTasks.get(i);
			if (worker != null && worker.getId() == taskId) {
				return worker;
			}
		}
		return null;
	}
}
