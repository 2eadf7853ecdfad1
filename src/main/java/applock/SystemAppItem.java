package applock;

import com.torsavio.xlocker.applock.ui.view.AppLockMainListView;

import java.util.List;

/**
 * App row of the unlocked group (order 5, after the system title). Preset apps sort first.
 */
public class SystemAppItem extends LockedAppItem {

    public SystemAppItem(AppLockMainListView listView, AppLockInfo info) {
        super(listView, info);
        this.sortOrder = 5;
        List presetPackages = AppLockMainListView.getLockedPackages(listView);
        if (presetPackages != null && presetPackages.contains(info.packageName)) {
            this.sortKey = "1" + info.sortKey;
        } else {
            this.sortKey = "9" + info.sortKey;
        }
    }
}
