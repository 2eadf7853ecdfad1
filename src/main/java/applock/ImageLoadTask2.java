/*
 * Loads one image for a view. It waits while the shared ConcurrencyHelper reports work running,
 * deletes a cached file that StaleChecker marks outdated, and downloads a missing file over Wi-Fi.
 * It then decodes the file under the image key's lock. Results reach the listener on the handler's
 * thread, through ImageDisplayTask on success or LoadFailureNotifier on failure. After a download,
 * deleteOldVersions removes older files beside the new one.
 */
package applock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 图片加载引擎
 */
public class ImageLoadTask2 implements Runnable {
	private final String filePath;
	final String imageKey;
	final ViewRef viewHolder;
	final ImageLoadListener listener;
	private final Handler handler;
	private final ConcurrencyHelper lockProvider;

	public ImageLoadTask2(Handler handler, String filePath, String imageKey,
			ConcurrencyHelper lockProvider, ViewRef viewHolder,
			ImageLoadListener litener) {
		super();
		this.handler = handler;
		this.viewHolder = viewHolder;
		this.imageKey = imageKey;
		this.lockProvider = lockProvider;
		this.filePath = filePath;
		this.listener = litener;
	}

	@Override
	public void run() {
		// Without a handler no result could be delivered, so the task does nothing.
		if (handler == null) {
			return;
		}

		if (viewHolder == null) {
			return;
		}

		// Blocks while the helper's running flag is set, until another thread notifies its
		// monitor; an interrupt ends the wait early.
		waitForLock();

		if (FileUtils.isFilePath(filePath)) {
			boolean expired = StaleChecker
					.isOutdated(filePath);
			if (expired) {
				FileUtils.deletePath(filePath);
			}
		}

		// 判断相应的文件是否已经下载
		if (!FileUtils.isFilePath(filePath)) {
			downloadToFile();
		}

		decodeAndDeliver();
	}

	private void downloadToFile() {
		if (filePath == null) {
			return;
		}

		Context context = AppContext.getContext();
		// Downloads happen only on a connected Wi-Fi network. Otherwise the file stays missing and
		// decodeAndDeliver reports failure.
		if (!NetworkUtils.isNetworkConnected(context)
				|| !NetworkUtils.isWifiConnected(context)) {
			return;
		}

		ReentrantLock filelock = lockProvider.getLock(imageKey);
		// 该图片已在下载中则跳过
		if (filelock.isLocked()) {
			return;
		}

		try {
			filelock.lock();
			InputStream inputStream = RemoteImageSource.openStream(imageKey
					.trim());
			if (inputStream != null) {
				FileUtils2.writeStreamToFile(inputStream, new File(filePath));
			}

			// Runs after every download attempt that did not throw, even when no stream was
			// opened.
			deleteOldVersions(filePath, imageKey);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			filelock.unlock();
		}
	}

	private void decodeAndDeliver() {
		ReentrantLock lock = lockProvider.getLock(imageKey);
		// While another task holds the key's lock, this one waits for it before decoding.
		if (lock == null) {
			return;
		}

		Bitmap bitmap = null;
		try {
			lock.lock();

			if (FileUtils.isFilePath(filePath)) {
				File resultPath = new File(filePath);
				bitmap = decodeBitmap(resultPath);
				if (bitmap == null) {
					notifyListenerFailed();
				}
			} else {
				notifyListenerFailed();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			lock.unlock();
			// The key's lock is removed from the helper once decoding ends, whether it succeeded
			// or not.
			lockProvider.removeLock(imageKey);
		}

		// A failed decode or a missing file has already reported failure above.
		if (bitmap != null) {
			ImageDisplayTask dispalyRunnable = new ImageDisplayTask(viewHolder,
					bitmap, listener, lockProvider, imageKey);
			handler.post(dispalyRunnable);
		}
	}

	private Bitmap decodeBitmap(final File resultFile) {
		// Catching Throwable also covers OutOfMemoryError, so an image too large to decode yields
		// null and the caller reports failure.
		Bitmap bitmap = null;
		FileInputStream fis = null;
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// Decodes at full size, using a 64 KB scratch buffer.
			opts.inSampleSize = 1;
			opts.inTempStorage = new byte[64 * 1024];
			opts.inPurgeable = true;
			fis = new FileInputStream(resultFile);
			bitmap = BitmapFactory.decodeStream(fis, null, opts);
		} catch (Throwable e) {
			// 解码失败时返回已得到的结果
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bitmap;
	}

	private void notifyListenerFailed() {
		handler.post(new LoadFailureNotifier(this));
	}

	private boolean waitForLock() {
		synchronized (lockProvider.getMonitor()) {
			boolean locked = lockProvider.getRunning().get();
			if (locked) {
				try {
					lockProvider.getMonitor().wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * 删除旧的
	 */
	private void deleteOldVersions(String filePath, final String imageKey) {
		if (TextUtils.isEmpty(filePath)) {
			return;
		}

		if (TextUtils.isEmpty(imageKey)) {
			return;
		}

		File file = new File(filePath);
		File directory = file.getParentFile();
		final String currentFileName = file.getName();
		// The key's last path segment without .png. A key ending in /abc.png gives abc, a file
		// named abc_skin.png then gives the suffix skin.png, and StaleFileFilter selects the other
		// files ending in skin.png.
		final String pkgName = PluginFileNames
				.getFileNameWithoutExtension(imageKey);
		String extension = null;
		if (!TextUtils.isEmpty(currentFileName)
				&& currentFileName.startsWith(pkgName)) {
			// When the file name does not start with that name, extension stays null and the
			// filter matches nothing, so no file is deleted.
			extension = currentFileName.replace(pkgName + "_", "");
		}
		if (directory != null) {
			final String finalExtension = extension;
			File[] files = directory.listFiles(new StaleFileFilter(this, finalExtension, currentFileName));
			if (files != null) {
				for (File target : files) {
					// Only regular files are deleted; matching directories are kept.
					if (FileUtils.isFile(target)) {
						target.delete();
					}
				}
			}
		}
	}
}
