/*
 * Polls the foreground app on the main thread while the screen is on. init must run first: it sets
 * the context, starts the first poll, and subscribes to screen events and a local force-notify
 * action. A screen-off event cancels the pending poll, and the other screen event starts polling
 * again.
 */
package applock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

/**
 * 系统最近任务监视...
 */
public final class TopAppMonitor implements ScreenOffReceiver, ScreenEventListener {
	static final String TAG = TopAppMonitor.class.getSimpleName();

	Context context;
	/**上次交互的组件*/
	ComponentWithTaskId lastComponent;
	/**强制更新*/
	boolean forceNotify;
	/**轮询任务*/
	final TopAppPoller pollTask = new TopAppPoller(this);
	final Handler handler = new Handler(Looper.getMainLooper());
	private BroadcastReceiver receiver = new TopAppReceiver(this);
	/** 轮询的间隔时间(毫秒) */
	static long pollIntervalMs = 1000L;

	/**
	 * 允许外部设置轮询间隔,返回原来的间隔
	 */
	public static long setPollInterval(long interval) {
		// Read at each reschedule, so a new interval applies from the next poll on; setting 500
		// first returns 1000.
		long oldValue = pollIntervalMs;
		pollIntervalMs = interval;
		return oldValue;
	}

	/**
	 * 初始化
	 */
	public void init(Context context) {
		this.context = context;
		AppContextHolder.context = context;
		ScreenOnListeners.register(this);
		ScreenOffListeners.register(this);
		handler.post(pollTask);
		IntentFilter filter = new IntentFilter(
				"ACTION_TOP_APP_CHANGE_FORCE_NOTIFY");
		BroadcastHelper.registerLocalReceiver(receiver, filter);
	}

	@Override
	public void handleScreenOff(Intent intent) {
		handler.removeCallbacks(pollTask);
	}

	@Override
	public void onEvent(Intent intent) {
		// Removing before posting leaves only one poll pending, even when polling was already
		// running.
		handler.removeCallbacks(pollTask);
		handler.post(pollTask);
	}
}
