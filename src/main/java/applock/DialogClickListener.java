/*
 * A click listener that dismisses its owning dialog, whichever view was clicked.
 */
package applock;

import android.view.View;

class DialogClickListener implements View.OnClickListener {
	
	final CommonDialog dialog;
	
	DialogClickListener(CommonDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
