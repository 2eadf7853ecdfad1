/*
 * Header row with sortOrder 4 whose text is a localized string formatted with the row count stored
 * under type 5.
 */
package applock;

import android.content.res.Resources;

import com.torsavio.xlocker.R;

public class SystemAppsHeader extends MainTipItem {
    public SystemAppsHeader(String uniqueKey) {
        super(uniqueKey);
        this.sortOrder = 4;
    }

    String titleCache;

    @Override
    public String getText() {
        // The string is fetched only once, but the count is read on each call, so the text follows
        // the latest countItems.
        if (this.titleCache == null) {
            Resources resources = AppContext.getContext().getResources();
            this.titleCache = resources.getString(R.string.applock_system_apps);
        }

        int count = AppListManager.getInstance().getCount(5);
        return String.format(this.titleCache, count);
    }
}
