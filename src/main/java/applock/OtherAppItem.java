/*
 * Title row for apps that are not locked; sortOrder 4 places it after the locked app rows, which
 * use 3.
 */
package applock;

import com.torsavio.xlocker.applock.ui.view.AppLockMainListView;

/**
 * Title of the unlocked group.
 */
public class OtherAppItem extends AppLockMainTipItem {

    public OtherAppItem(AppLockMainListView listView, String tip) {
        super(listView, tip);
        this.sortOrder = 4;
    }
}
