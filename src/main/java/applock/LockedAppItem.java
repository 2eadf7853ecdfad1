/*
 * Row in the app lock list for one app, bound to its AppLockInfo. getView inflates or recycles the
 * row view, keeps its holder in this item, and fills checkbox, label and icon from the info.
 * refresh later reads that holder's checkbox, locks or unlocks the app through AppLockManager and
 * reloads the list, so it needs getView to have run first.
 */
package applock;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.ui.view.AppLockMainListView;
import com.torsavio.xlocker.applock.ui.view.RippleFloatView;

/**
 * App row of the locked group (order 3, after the user title).
 */
public class LockedAppItem extends AppLockMainListItem {
    final AppLockInfo info;
    /**
     * Holder of the row view last bound by getView; refresh reads its checkbox.
     */
    AppItemHolder holder;

    public LockedAppItem(AppLockMainListView listView, AppLockInfo info) {
        super(listView);
        this.info = info;
        this.sortOrder = 3;
        this.sortKey = info.sortKey;
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    View getView(View convertView, ViewGroup parent, int position) {
        // A recycled view is reused only when its tag is a holder of this layout; any other view
        // is replaced by a fresh inflate.
        if (convertView != null && convertView.getTag() instanceof AppItemHolder) {
            holder = (AppItemHolder) convertView.getTag();
        } else {
            convertView = AppLockMainListView.getInflater(listView).inflate(R.layout.app_lock_list_item, parent, false);
            RippleFloatView rippleView = (RippleFloatView) convertView.findViewById(R.id.ripple_view);
            rippleView.setCarrierView(convertView);
            holder = new AppItemHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.applist_item_icon);
            holder.label = (TextView) convertView.findViewById(R.id.applist_item_text);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.applist_item_checkbox);
            convertView.setTag(holder);
            convertView.setOnClickListener(AppLockMainListView.getClickListener(listView));
        }
        holder.position = position;
        holder.checkBox.setChecked(info.checked);
        holder.label.setText(info.label);
        holder.icon.setTag(info.packageName);
        // Cleared first so a recycled row never keeps the previous app's icon; the icon's tag
        // names the package the row now shows.
        holder.icon.setImageDrawable(null);
        Drawable cachedIcon = listView.mController.loadIcon(info.packageName, holder);
        // A null result leaves the icon empty here.
        if (cachedIcon != null) {
            holder.icon.setImageDrawable(cachedIcon);
        }
        return convertView;
    }

    /**
     * Applies the row's toggled checkbox: locks or unlocks the app, then rebuilds the list so the
     * row moves to its group.
     */
    @Override
    public void refresh() {
        info.checked = holder.checkBox.isChecked();
        try {
            if (info.checked) {
                AppLockManager.getInstance().lockApp(info);
            } else {
                AppLockManager.getInstance().unlockApp(info);
            }
        } catch (Exception e) {
            // A failed lock or unlock is only logged; the list still reloads.
            ErrorLogger.logError(e);
        }
        AppLockMainListView.reload(listView);
    }
}
