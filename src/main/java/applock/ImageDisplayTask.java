/*
 * Delivers a decoded bitmap to the listener, after ImageLoadTask2 posts this task to its handler.
 * It quietly drops the result if the view is gone, has no size yet or has been rebound to another
 * image key, and otherwise reports success or failure.
 */
package applock;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 图片显示任务
 */
public class ImageDisplayTask implements Runnable {
	private ViewRef viewHolder;
	private Bitmap bitmap;
	private ImageLoadListener listener;
	private String imageKey;
	private ConcurrencyHelper keyGenerator;

	public ImageDisplayTask(ViewRef viewHolder, Bitmap bitmap,
			ImageLoadListener listener, ConcurrencyHelper keyGenerator, String imageKey) {
		this.viewHolder = viewHolder;
		this.bitmap = bitmap;
		this.listener = listener;
		this.imageKey = imageKey;
		this.keyGenerator = keyGenerator;
	}

	@Override
	public void run() {
		if (viewHolder == null) {
			return;
		}

		// 防止过期请求
		if (isStaleRequest()) {
			return;
		}

		// 判断view对象是否已经销毁
		if (viewHolder.isCleared()) {
			return;
		}

		if (!viewHolder.isViewReady()) {
			return;
		}

		View imageView = viewHolder.getView();

		if (imageView == null || bitmap == null || bitmap.isRecycled()) {
			listener.onLoadFailed(imageKey, imageView);
		} else {
			listener.onLoadComplete(imageKey, imageView, bitmap);
		}
	}

	private boolean isStaleRequest() {
		// Stale when no key source is given, or when the name cached for the view's hash no longer
		// equals this key because the view has since asked for another image.
		return keyGenerator == null
				|| !keyGenerator.getCachedName(viewHolder.getViewHashCode()).equals(imageKey);
	}
}
