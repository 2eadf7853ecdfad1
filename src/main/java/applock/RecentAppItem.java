/*
 * Title row placed above the locked apps: sortOrder 2 puts it before their rows, which use 3.
 */
package applock;

import com.torsavio.xlocker.applock.ui.view.AppLockMainListView;

/**
 * Title of the locked group.
 */
public class RecentAppItem extends AppLockMainTipItem {

    public RecentAppItem(AppLockMainListView listView, String tip) {
        super(listView, tip);
        this.sortOrder = 2;
    }
}
