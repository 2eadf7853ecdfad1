/*
 * Callbacks for one image request; the view may be null on failure.
 */
package applock;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 图片加载回调Listener
 **/
public interface ImageLoadListener {
	void onLoadComplete(String imageKey, View onView, Bitmap bitmap);

	void onLoadFailed(String imageKey, View onView);
}
