/*
 * Shows one app row in the main list and turns a tap into locking or unlocking that app. bind
 * fills the checkbox, label and icon, and tags the icon with the package name so that late icon
 * callbacks for a recycled row are ignored. onClick debounces taps, flips the checked state and
 * asks AppLockManager to lock or unlock. It then re-sorts the item list shared through
 * AppListManager, reports the row's move to the adapter and rebinds the tip rows.
 */
package applock;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.ui.view.RippleFloatView;

import java.util.List;

public class AppListItemViewHolder extends MainItemViewHolder implements View.OnClickListener {

    private static final String TAG = AppListItemViewHolder.class
            .getSimpleName();
    MainListAdapter adapter;
    ImageView icon;
    TextView label;
    CheckBox checkBox;
    AppListItem item;
    long lastClickTime;

    public AppListItemViewHolder(View itemView, MainListAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
        itemView.setOnClickListener(this);

        bindViews(itemView);
    }

    public void bindViews(View v) {
        // init view
        RippleFloatView rippleView = (RippleFloatView) v.findViewById(R.id.ripple_view);
        rippleView.setCarrierView(v);
        v.setOnClickListener(this);
        icon = (ImageView) v.findViewById(R.id.applist_item_icon);
        label = (TextView) v.findViewById(R.id.applist_item_text);
        checkBox = (CheckBox) v.findViewById(R.id.applist_item_checkbox);
    }

    /**
     * 绑定数据
     */
    @Override
    public void bind(MainListItem listItem, final int position) {
        if (listItem instanceof AppListItem) {
            // 绑定
            item = (AppListItem) listItem;
            checkBox.setChecked(item.appInfo.checked);
            label.setText(item.appInfo.label);
            icon.setTag(item.appInfo.packageName);
            // Clearing the icon first keeps a recycled row from showing the previous app's icon
            // while the new one loads; an icon returned from cache replaces it at once.
            icon.setImageDrawable(null);
            Drawable cachedIcon = AsyncAppIconLoader.getInstance().loadIcon(item.appInfo.packageName, new AppIconLoadCallback(this));
            if (cachedIcon != null) {
                icon.setImageDrawable(cachedIcon);
            }
        }
    }

    @Override
    public void onClick(View v) {
        long curClickTime = System.currentTimeMillis();
        // A tap within 300 ms of the last accepted tap is dropped. For example, taps at 1000 ms
        // and 1200 ms leave only the first one acting.
        if (curClickTime - lastClickTime < 300L) {
            return;
        }
        lastClickTime = curClickTime;

        // The position is read before sortItems reorders the shared list, so the move can be
        // reported from the old index to the new one.
        int preLayoutPos = getLayoutPosition();
        checkBox.toggle();
        item.appInfo.checked = !item.appInfo.checked;
        // A failing lock or unlock is only logged; the checkbox and the checked flag stay toggled.
        try {
            if (item.appInfo.checked) {
                AppLockManager.getInstance().lockApp(item.appInfo);
            } else {
                AppLockManager.getInstance().unlockApp(item.appInfo);
            }
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
        item.refresh();
        AppListManager.getInstance().sortItems();
        int newPos = findPosition();
        // Nothing is animated when the item was not found (-1) or when sorting left it at the same
        // index.
        if (newPos >= 0 && newPos != preLayoutPos) {
            adapter.notifyItemMoved(preLayoutPos, newPos);
        }

        refreshAfterToggle();

    }


    /**
     * Finds this item's index in the shared list by comparing titles. The first equal title wins,
     * and the result is -1 when the list is null or no title matches.
     */
    private int findPosition() {
        int pos = -1;
        List items = AppListManager.getInstance().getItems();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (((MainListItem) items.get(i)).getTitle().equals(item.getTitle())) {
                    pos = i;
                    break;
                }
            }
        }
        return pos;
    }


    /**
     * Recounts the items, then marks every row of type 2 or 4 as changed so that MainTipViewHolder
     * rebinds those rows.
     */
    protected void refreshAfterToggle() {
        item.getType();
        AppListManager.getInstance().countItems();
        List items = AppListManager.getInstance().getItems();
        int count = items.size();
        for (int i = 0; i < count; i++) {
            int type = ((MainListItem) items.get(i)).getType();
            if (type == 2 || type == 4) {
                adapter.notifyItemChanged(i);
            }
        }
    }


}
