/*
 * Runs one poll tick for TopAppMonitor. It reads the top component and tells ListenerNotifier
 * every time. It tells ListenerRegistry only when the component differs from the last one or
 * forceNotify is set, then schedules itself again.
 */
package applock;

import android.content.ComponentName;

class TopAppPoller implements Runnable {
	final TopAppMonitor monitor;
	TopAppPoller(TopAppMonitor topapp) {
		monitor = topapp;
	}

	@Override
	public void run() {
		try {
			ComponentWithTaskId componentWithTaskId = TopAppDetector.getTopAppComponent(monitor.context);
			if (componentWithTaskId != null) {
				ComponentName component = componentWithTaskId.getComponent();
				int taskId = componentWithTaskId.getTaskId();
				if (component != null) {
					ListenerNotifier.notifyListeners(component.getPackageName(), component.getClassName(), taskId);
					// lastComponent is null on the first tick, so equals fails and the first
					// result always reaches ListenerRegistry; forceNotify is not reset here.
					if (!componentWithTaskId.equals(monitor.lastComponent) || monitor.forceNotify) {
						ListenerRegistry.notifyListeners(component.getPackageName(), component.getClassName(), taskId);
						monitor.lastComponent = componentWithTaskId;

					}
				}
			}
		} catch (Exception e) {
			ErrorLogger.logError(e);
		} finally {
			// Removing first keeps a single pending poll. The reschedule runs even when
			// detection or a listener throws, so polling continues.
			monitor.handler.removeCallbacks(monitor.pollTask);
			monitor.handler.postDelayed(monitor.pollTask, TopAppMonitor.pollIntervalMs);
		}
	}
}
