/*
 * Callback that receives a finished ad view once its images have loaded.
 */
package applock;

import android.view.View;

public interface AdViewCallback {
	public void onViewReady(View view);
}
