/*
 * Non-selectable entry in the main list whose row is the feature view supplied by the list view.
 */
package applock;

import android.view.View;
import android.view.ViewGroup;

import com.torsavio.xlocker.applock.ui.view.AppLockMainListView;

public class AppLockMainFeatureItem extends AppLockMainListItem {
    final AppLockMainListView listView;

    public AppLockMainFeatureItem(AppLockMainListView listView) {
        super(listView);
        this.listView = listView;
        // Order 1 sorts this row before any item with a higher sortOrder in compareWith; the key
        // "feature" only matters against other order-1 items.
        this.sortOrder = 1;
        this.sortKey = "feature";
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    View getView(View convertView, ViewGroup parent, int position) {
        // The row comes from AppLockMainListView.getFeatureView rather than being recycled from
        // convertView.
        return AppLockMainListView.getFeatureView(this.listView);
    }
}
