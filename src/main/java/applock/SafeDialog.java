/*
 * A Dialog whose show and dismiss do nothing when the owning Activity is finishing or the dialog
 * is already in the requested state. Both also discard any Throwable raised by the underlying
 * call.
 */
package applock;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public class SafeDialog extends Dialog {

	public SafeDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	public void show() {
		try {
			Context context = getContext();
			if (context instanceof Activity) {

				if (((Activity) context).isFinishing()) {
					return;
				}
			}
			if (isShowing()) {
				return;
			}
			super.show();
		} catch (Throwable e) {
		}
	}

	@Override
	public void dismiss() {
		try {
			Context context = getContext();
			if (context instanceof Activity) {

				if (((Activity) context).isFinishing()) {
					return;
				}
			}
			if (!isShowing()) {
				return;
			}
			super.dismiss();

		} catch (Throwable e) {
		}
	}
}
