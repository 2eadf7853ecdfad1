/*
 * Background job that copies a newer config into place, then parses it, passing any exception to
 * the manager's error handler.
 */
package applock;

class ThemeLoadTask implements Runnable {
	final ThemeConfigManager owner;
	
	ThemeLoadTask(ThemeConfigManager manager) {
		this.owner = manager;
	}
	
	@Override
	public void run() {
		try {
			owner.copyConfigIfNewer();
			owner.parseConfig();
		} catch (Exception error) {
			owner.onError(error);
		}
	}
}
