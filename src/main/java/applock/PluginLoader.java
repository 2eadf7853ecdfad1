package applock;

import android.content.Context;

public final class PluginLoader {
	
	private static PluginLoader instance = null;
	private static final String className = PluginLoader.class.getSimpleName();
	
	public static PluginLoader getInstance() {
		synchronized (PluginLoader.class) {
			if (instance == null)
				instance = new PluginLoader();
			
		}
		return instance;
	}
	
	/**
	 * Each call starts a new thread. The outcome arrives as a "com.torsavio.xlocker.PluginLoading"
	 * broadcast.
	 */
	public void startLoading(int magic, Context context, String themeName) {
		PluginLoadTask loadTask = new PluginLoadTask(this, magic, themeName, context);
		new Thread(loadTask).start();
	}
}
