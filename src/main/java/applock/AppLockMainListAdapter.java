/*
 * Adapter that shows the list view's item list in the ListView. It hands row building and
 * enablement to each AppLockMainListItem.
 */
package applock;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torsavio.xlocker.applock.ui.view.AppLockMainListView;

public class AppLockMainListAdapter extends BaseAdapter {
    final AppLockMainListView listView;

    public AppLockMainListAdapter(AppLockMainListView listView) {
        this.listView = listView;
    }

    @Override
    public Object getItem(int i) {
        return getItemAt(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getCount() {
        // A null item list counts as empty, so the ListView shows no rows instead of failing.
        return AppLockMainListView.getItems(this.listView) == null ? 0 : AppLockMainListView.getItems(this.listView).size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getView and isEnabled use getItemAt without a null check; they depend on getCount being
        // zero whenever the list is null.
        return getItemAt(position).getView(convertView, parent, position);
    }

    @Override
    public boolean isEnabled(int position) {
        return getItemAt(position).isSelectable();
    }

    public AppLockMainListItem getItemAt(int position) {
        // Returns null only when the list itself is null; an out-of-range position goes straight
        // to List.get.
        return AppLockMainListView.getItems(this.listView) == null ? null : (AppLockMainListItem) AppLockMainListView.getItems(this.listView).get(position);
    }
}
