/*
 * Opens the lock screen's menu. onClick builds the item labels, shows them in a drop-down at the
 * tapped view and passes taps to MenuItemClickListener. That listener reads the position against
 * the same login mode and isNotMayfly check that built the list.
 */
package applock;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.torsavio.xlocker.R;

public class MenuClickListener implements android.view.View.OnClickListener {
	private Context context;
	LockScreenController lockController;
	String packageName;

	public MenuClickListener(LockScreenController controller, Context context,
			String packageName) {
		lockController = controller;
		this.context = context;
		this.packageName = packageName;
	}

	/**
	 * Made once per instance and reused for every popup. It only keeps this listener, so it reads
	 * fields that the constructor sets later.
	 */
	android.widget.AdapterView.OnItemClickListener itemClickListener = new MenuItemClickListener(this);

	@Override
	public void onClick(View v) {
		DropDownPopup popup = new DropDownPopup(context);
		popup.setItems(buildMenuItems(lockController.isNotMayfly()));
		popup.setOnItemClickListener(itemClickListener);
		int width = AttributeUtils.dp2px(AppContext.getContext(), 160F);
		popup.setItemWidth(width);
		int offset = AttributeUtils.dp2px(AppContext.getContext(), 20F);
		// The x offset moves the 160 dp popup left so its right edge sits 20 dp past the anchor's
		// left edge; at density 2 that is 40 - 320 = -280 px.
		popup.showAsDropDown(v, offset - width, 0);
		ReportFacade.reportItemValue(53, 1);
	}

	private String[] buildMenuItems(boolean isNotGesture) {
		String strings[] = null;
		int loginMode = LoginManager.getInstance().getLoginMode();
		Context currentContext = AppContext.getContext();
		// Four items only for login mode 0 with isNotMayfly false, where the second item toggles
		// the trace and reads show or hide by isNotTrackGesture; otherwise three. This order must
		// match the positions MenuItemClickListener checks.
		if (loginMode == 0 && !isNotGesture) {
			if (AppLockManager3.getInstance().isNotTrackGesture()) {
				strings = (new String[] {
						currentContext.getResources().getString(
								R.string.lock_forget_pass),
						currentContext.getResources().getString(
								R.string.show_trace),
						currentContext.getResources().getString(
								R.string.applock_change_lock_mode),
						currentContext.getResources().getString(
								R.string.applock_cancel_lock_app) });
			} else {
				strings = (new String[] {
						currentContext.getResources().getString(
								R.string.lock_forget_pass),
						currentContext.getResources().getString(
								R.string.hide_trace),
						currentContext.getResources().getString(
								R.string.applock_change_lock_mode),
						currentContext.getResources().getString(
								R.string.applock_cancel_lock_app) });
			}
		} else {
			strings = (new String[] {
					currentContext.getResources().getString(
							R.string.lock_forget_pass),
					currentContext.getResources().getString(
							R.string.applock_change_lock_mode),
					currentContext.getResources().getString(
							R.string.applock_cancel_lock_app) });
		}
		return strings;
	}
}
