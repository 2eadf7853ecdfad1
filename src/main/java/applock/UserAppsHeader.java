/*
 * Header row with sortOrder 2 whose text is a localized string formatted with the row count stored
 * under type 3.
 */
package applock;

import android.content.res.Resources;

import com.torsavio.xlocker.R;

public class UserAppsHeader extends MainTipItem {
    public UserAppsHeader(String uniqueKey) {
        super(uniqueKey);
        this.sortOrder = 2;
    }

    String titleCache;

    @Override
    public String getText() {
        // The string is fetched only once, but the count is read on each call, so the text follows
        // the latest countItems.
        if (this.titleCache == null) {
            Resources resources = AppContext.getContext().getResources();
            this.titleCache = resources.getString(R.string.applock_user_apps);
        }

        int count = AppListManager.getInstance().getCount(3);

        return String.format(this.titleCache, count);
    }
}
