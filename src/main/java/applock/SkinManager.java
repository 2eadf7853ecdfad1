/*
 * Singleton that starts skin image loads: loadSkin and loadSkinDetail build a path under the app
 * files directory from the package name without extension plus a size suffix, map the target
 * view's hash to the package, and queue an ImageLoadTask2 on the shared ConcurrencyHelper.
 */
package applock;

import android.os.Handler;

import java.util.concurrent.atomic.AtomicBoolean;

public class SkinManager {
	private static SkinManager instance = null;
	private AtomicBoolean enabled = new AtomicBoolean(false);
	private ConcurrencyHelper manager = new ConcurrencyHelper();
	
	private SkinManager() {}
	
	public static SkinManager getInstance() {
		synchronized (SkinManager.class) {
			if (instance == null)
				instance = new SkinManager();
			
		}
		return instance;
	}
	
	public void cacheName(int id, String name) {
		manager.cacheName(id, name);
	}
	
	public void loadSkin(Handler handler, String pkgName, String size, ViewRef ref, ImageLoadListener listener) {
		// The path is files dir + "/applock/skin/" + stripped name + "_" + size; detail images go
		// under "/applock/skin/detail/".
		String imgPath = FileUtils.getAppFilesDir() + "/applock/skin/" + 
				PluginFileNames.getFileNameWithoutExtension(pkgName) + "_" + size;
		ImageLoadTask2 task = new ImageLoadTask2(handler, imgPath, pkgName, manager, ref, listener);
		// The mapping is stored before the task is queued, so it is in place when the task starts;
		// a later load for the same view overwrites it.
		manager.cacheName(ref.getViewHashCode(), pkgName);
		manager.execute(task);
	}
	
	public void loadSkinDetail(Handler handler, String pkgName, String size, ViewRef ref, ImageLoadListener listener) {
		String imgPath = FileUtils.getAppFilesDir() + "/applock/skin/detail/" + 
				PluginFileNames.getFileNameWithoutExtension(pkgName) + "_" + size;
		ImageLoadTask2 task = new ImageLoadTask2(handler, imgPath, pkgName, manager, ref, listener);
		manager.cacheName(ref.getViewHashCode(), pkgName);
		manager.execute(task);
	}
	
	public boolean isEnabled() {
		return enabled.get();
	}
	
	public void setEnabled(boolean allow) {
		enabled.set(allow);
	}

}
