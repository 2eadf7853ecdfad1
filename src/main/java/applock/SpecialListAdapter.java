/*
 * Adapter for IndividualListActivity's list of special lock styles, with one SettingsHolder per
 * row. getView inflates or reuses a row through ItemHolder, hides the new-badge, and attaches the
 * row's RippleFloatView to the row. It then sizes and pads the row by position and binds the icon,
 * the selected mark and a click listener. The icon comes from the item's count of 1, 2 or 3. The
 * mark is shown when the stored current theme package equals the item's title, so a click that
 * changes that preference appears after notifyDataSetChanged redraws the rows.
 */
package applock;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.activity.IndividualListActivity;
import com.torsavio.xlocker.applock.ui.view.RippleFloatView;

import java.util.List;

public class SpecialListAdapter extends BaseAdapter {
    /**
     * Base row height in pixels, converted from 156 dp in the constructor.
     */
    private int itemHeight;
    /**
     * Horizontal row padding, set to 0 in the constructor and never changed in this class.
     */
    private int itemPadding;
    private List items;
    Context context;
    private ProgressSnapshot config;
    final IndividualListActivity activity;

    public SpecialListAdapter(IndividualListActivity activity, Context context, ProgressSnapshot progressSnapshot) {
        this.activity = activity;
        this.config = progressSnapshot;
        this.context = context;
        this.itemHeight = AttributeUtils.dp2px(this.context, 156.0F);
        this.itemPadding = 0;
    }

    public void setItems(List items) {
        this.items = items;
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    private void applyRowPadding(ViewGroup parent, int position) {
        if (position == 0) {
            // The height grows by exactly the vertical padding, so the content area stays
            // itemHeight tall. Example with itemHeight 468, taskId 30 and status 15: the first row
            // is 498 with top padding 30; the last row is 513 with top 15 and bottom 30; middle
            // rows are 483 with top 15. A width of -1 is MATCH_PARENT.
            parent.setLayoutParams(new AbsListView.LayoutParams(-1, itemHeight + config.taskId));
            parent.setPadding(itemPadding, config.taskId, itemPadding, 0);
        } else if (position == getCount() - 1) {
            parent.setLayoutParams(new AbsListView.LayoutParams(-1, itemHeight + config.taskId + config.status));
            parent.setPadding(itemPadding, config.status, itemPadding, config.taskId);
        } else {
            parent.setLayoutParams(new AbsListView.LayoutParams(-1, itemHeight + config.status));
            parent.setPadding(itemPadding, config.status, itemPadding, 0);
        }
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Items must be SettingsHolder objects, and a recycled view's tag is cast to ItemHolder.
        SettingsHolder settingsHolder = (SettingsHolder) this.items.get(position);
        ItemHolder holder;
        View view = null;
        if (convertView == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.special_list_item, parent, false);
            holder = new ItemHolder();
            holder.root = view;
            holder.icon = (ImageView) view.findViewById(R.id.special_item_img);
            holder.selectedMark = (ImageView) view.findViewById(R.id.specail_selected);
            holder.newBadge = view.findViewById(R.id.specail_new);
            view.setTag(holder);
        } else {
            holder = (ItemHolder)convertView.getTag();
            view = convertView;
        }

        // The badge is hidden on every bind, so no row in this list shows it.
        if(holder.newBadge != null && holder.newBadge.getVisibility() != View.GONE) {
            holder.newBadge.setVisibility(View.GONE);
        }

        RippleFloatView floatView;
        if(holder.root != null) {
            // The ripple view is looked up and given the row as its carrier on each bind, not only
            // when the row is inflated.
            floatView = (RippleFloatView)holder.root.findViewById(R.id.floatview);
            if(floatView != null) {
                floatView.setCarrierView(holder.root);
            }
        }

        applyRowPadding((ViewGroup)view, position);
        bindItem(holder, settingsHolder);
        return view;
    }

    private void bindItem(ItemHolder holder, SettingsHolder settings) {
        int iconRes = 0;
        // Counts 1, 2 and 3 map to the default, calculation and radio images. Any other count, or
        // a failed decode, leaves a recycled row's previous icon in place.
        if (settings.getCount() == 1) {
            iconRes = R.drawable.per_default_img;
        } else if (settings.getCount() == 2) {
            iconRes = R.drawable.per_calculation_img;
        } else if (settings.getCount() == 3) {
            iconRes = R.drawable.per_radio_img;
        }

        if (iconRes > 0) {
            Bitmap bitmap = TimeUtils.decodeBitmap(this.context.getResources(), iconRes);
            if (bitmap != null) {
                holder.icon.setImageBitmap(bitmap);
            }
        }

        // getThemeCurrPkg must not return null here, because equals is called on its result.
        if (AppLockPrefs.getThemeCurrPkg().equals(settings.getTitle())) {
            holder.selectedMark.setVisibility(View.VISIBLE);
        } else {
            holder.selectedMark.setVisibility(View.GONE);
        }

        // A new listener is created on each bind, so after recycling a click acts on the row's
        // current SettingsHolder.
        holder.root.setOnClickListener(new SpecialItemClickListener(this, settings));
    }
}
