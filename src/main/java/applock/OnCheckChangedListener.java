/*
 * A callback that receives the view whose checked state changed and its new state.
 */
package applock;

import android.view.View;

public interface OnCheckChangedListener {
	
	public void onCheckChanged(View view, boolean isChecked);

}
