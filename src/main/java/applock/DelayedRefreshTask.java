/*
 * Runnable that asks its ThemeConfigManager to schedule downloads without forcing them.
 */
package applock;

class DelayedRefreshTask implements Runnable {
	final ThemeConfigManager owner;
	
	DelayedRefreshTask(ThemeConfigManager manager) {
		this.owner = manager;
	}
	
	@Override
	public void run() {
		owner.scheduleDownloads(false);
	}
}
