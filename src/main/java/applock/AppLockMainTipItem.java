/*
 * Non-selectable header row in the main list. Its text is the user-apps or system-apps title,
 * picked by the item's sortOrder.
 */
package applock;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.ui.view.AppLockMainListView;

public class AppLockMainTipItem extends AppLockMainListItem {
    final AppLockMainListView listView;
    String tipText;

    AppLockMainTipItem(AppLockMainListView listView, String tip) {
        super(listView);
        this.listView = listView;
        this.tipText = tip;
        // sortOrder is not set here and stays 0 until assigned elsewhere; getView sets text only
        // for orders 2 and 4.
        this.sortKey = "tip";
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    View getView(View convertView, ViewGroup parent, int position) {
        TitleHolder holder;
        // A recycled view is reused only if its tag is a TitleHolder. Otherwise a new tip layout
        // is inflated and tagged, so later calls can reuse it.
        if (convertView != null && convertView.getTag() instanceof TitleHolder) {
            holder = (TitleHolder) convertView.getTag();
        } else {
            TextView textView = (TextView) AppLockMainListView.getInflater(this.listView).inflate(R.layout.layout_main_list_tip, parent, false);
            holder = new TitleHolder(this.listView);
            holder.title = textView;
            textView.setTag(holder);
            convertView = textView;
        }
        // Any sortOrder other than 2 or 4 leaves the text as inflated, or as last set on the
        // recycled view.
        if (this.sortOrder == 2) {
            holder.title.setText(AppLockMainListView.getUserAppsTitle(this.listView));
        } else if (this.sortOrder == 4) {
            holder.title.setText(AppLockMainListView.getSystemAppsTitle(this.listView));
        }
        return convertView;
    }
}
