/*
 * Finishes the CommonDialogActivity it was built with whenever the view it is attached to is
 * clicked; the clicked view is ignored.
 */
package applock;

import android.view.View;

import com.torsavio.xlocker.ui.common.other.CommonDialogActivity;

/**
 * <p>Click listener that simply closes the activity</p>
 * 
 */

public class DialogCloseListener implements android.view.View.OnClickListener {
	final CommonDialogActivity activity;

	public DialogCloseListener(CommonDialogActivity commondialogactivity) {
		activity = commondialogactivity;
	}

	public void onClick(View view) {
		activity.finish();
	}
}
