/*
 * Background job that ensures the default theme jar for the package exists in the theme directory,
 * copying one if absent, then loads the plugin for the given mode and package and broadcasts the
 * outcome with _what 1 on success or 2 on failure, plus the package name.
 */
package applock;

import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.ReentrantLock;

class PluginLoadTask implements Runnable {
	private String pkgName;
	private WeakReference contextRef;
	final PluginLoader owner;
	private int loadMode;
	/**
	 * Static, so only one plugin load runs at a time across all tasks.
	 */
	private static final ReentrantLock LOAD_LOCK = new ReentrantLock();
	
	PluginLoadTask(PluginLoader owner, int loadMode, String pkgName, Context context) {
		this.owner = owner;
		this.contextRef = new WeakReference(context);
		this.pkgName = pkgName;
		this.loadMode = loadMode;
	}
	
	@Override
	public void run() {
		// If the context was collected, nothing runs and no broadcast is sent.
		if (this.contextRef != null) {
			Context context = (Context)this.contextRef.get();
			if (context != null) {
				ReentrantLock lock = LOAD_LOCK;
				try {
					lock.lock();
					String themePath = SkinPaths.getThemeDir() + "/" +  PluginFileNames.getPluginJarNameByMode(this.pkgName, 2, false);
					if (!FileUtils.isFilePath(themePath))
						FileCopier.copyDefaultTheme(context, themePath);
					boolean imd5ok = PluginManager.getInstance().loadPlugin(context, this.loadMode, this.pkgName);
					sendResultBroadcast(imd5ok);
				} catch (Exception error) {
					// Any exception from the copy or the load is reported as failure; the lock is
					// released in finally either way.
					sendResultBroadcast(false);
				} finally {
					lock.unlock();
				}
				
			}
		}
	}
	
	private void sendResultBroadcast(boolean success) {
		int what = 2;
		if (success)
			what = 1;
		Intent intent = new Intent("com.torsavio.xlocker.PluginLoading");
		intent.putExtra("_what", what);
		intent.putExtra("_pkg", this.pkgName);
		intent.setFlags(32);
		if (this.contextRef != null) {
			Context context = (Context)this.contextRef.get();
			if (context != null)
				context.sendBroadcast(intent);
		}
	}

}
