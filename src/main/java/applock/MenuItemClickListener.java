package applock;

import android.view.View;
import android.widget.AdapterView;

class MenuItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final MenuClickListener menu;

    MenuItemClickListener(MenuClickListener menuclicklistener) {
        menu = menuclicklistener;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Position 0 is forgot password. With the four items that buildMenuItems makes for login
        // mode 0 and a mayfly lock view, position 1 toggles the trace, 2 opens settings and 3 the
        // entry; with three items 1 opens settings and 2 the entry. && binds tighter than ||.
        boolean fourItems = LoginManager.getInstance().getLoginMode() == 0 && !menu.lockController.isNotMayfly();
        if(position == 1 && fourItems) {
			menu.lockController.toggleSkin();
        } else if(position == 0) {
			// The refresh message goes out before the launch, and only for whitelisted
			// controllers.
			if(menu.lockController.isInWhitelist()) {
				menu.lockController.sendRefreshMessage();
			}
            ActivityLauncher.openForgetPassword(menu.packageName);
		} else if(position == 2 && fourItems || position == 1) {
			if(menu.lockController.isInWhitelist()) {
				menu.lockController.sendRefreshMessage();
			}
            ActivityLauncher.openSettings(menu.packageName);
		} else if(position == 3 && fourItems || position == 2) {
			if(menu.lockController.isInWhitelist()) {
				menu.lockController.sendRefreshMessage();
			}
            ActivityLauncher.openEntry(menu.packageName);
		}
    }
}
