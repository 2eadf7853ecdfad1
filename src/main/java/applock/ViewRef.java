/*
 * Holds a view weakly so that a pending image task does not keep it alive. It reports whether the
 * view is gone, its hash code (-1 once gone) and whether it has a size yet.
 */
package applock;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * 持有view的弱引用
 */
public class ViewRef {
	private WeakReference viewRef;

	public ViewRef(View on) {
		this.viewRef = new WeakReference(on);
	}

	public boolean isCleared() {
		return null == viewRef.get();
	}

	public int getViewHashCode() {
		int viewId = -1;
		View onview = (View) viewRef.get();
		if (null != onview) {
			viewId = onview.hashCode();
		}

		return viewId;
	}

	public boolean isViewReady() {
		View ref = (View) viewRef.get();
		if (ref != null) {
			return ref.getWidth() != 0 && ref.getHeight() != 0;
		}
		// A cleared view reads as ready; ImageDisplayTask checks isCleared before calling this.
		return true;
	}

	public View getView() {
		return (View) viewRef.get();
	}
}
