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
        // Position 0 is forgot password. In login mode 0, position 1 always toggles the skin, 2
        // opens settings and 3 the entry; in other modes 1 opens settings and 2 the entry. &&
        // binds tighter than ||.
        int loginMode = LoginManager.getInstance().getLoginMode();
        if(position == 1 && loginMode == 0) {
			menu.lockController.toggleSkin();
        } else if(position == 0) {
			// The refresh message goes out before the launch, and only for whitelisted
			// controllers.
			if(menu.lockController.isInWhitelist()) {
				menu.lockController.sendRefreshMessage();
			}
            ActivityLauncher.openForgetPassword(menu.packageName);
		} else if(position == 2 && loginMode == 0 || position == 1) {
			if(menu.lockController.isInWhitelist()) {
				menu.lockController.sendRefreshMessage();
			}
            ActivityLauncher.openSettings(menu.packageName);
		} else if(position == 3 && loginMode == 0 || position == 2) {
			if(menu.lockController.isInWhitelist()) {
				menu.lockController.sendRefreshMessage();
			}
            ActivityLauncher.openEntry(menu.packageName);
		}
    }
}
