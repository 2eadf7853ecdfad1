/*
 * Wraps an app as a sortable list row whose sortOrder and title switch between two states: 3 with
 * the plain sort key as title, or 5 with a prefix chosen by whether the app is a preset package.
 */
package applock;

import java.util.List;

public class AppListItem extends MainListItem {
    public AppLockInfo appInfo;

    AppListItem(AppLockInfo appInfo, int order) {
        this.appInfo = appInfo;
        this.title = this.appInfo.sortKey;
        // Start from the opposite order; refresh() flips it back and sets the title.
        this.sortOrder = (order == 3) ? 5 : 3;
        this.refresh();
    }

    /**
     * Each call toggles the state: 3 moves to 5 through setLockedLabel and 5 moves back to 3
     * through setNameLabel; any other value is left alone.
     */
    public void refresh() {
        switch (this.sortOrder) {
            case 3:
                this.setLockedLabel();
                break;
            case 5:
                this.setNameLabel();
                break;
            default:
                break;
        }

    }

    protected void setNameLabel() {
        this.sortOrder = 3;
        this.title = this.appInfo.sortKey;
    }

    protected void setLockedLabel() {
        this.sortOrder = 5;
        List packageNames = AppListManager.getInstance().getPackageNames();
        // Preset packages get the prefix "1" and all others get "9"; a null list, before any
        // presets are loaded, gives "9".
        if (packageNames !=null && packageNames.contains(this.appInfo.packageName))
        {
            this.title =  "1" + this.appInfo.sortKey;
        }
        else {
            this.title = "9" + this.appInfo.sortKey;
        }
    }
}
