/*
 * List adapter for SkinListActivity in which each item is an array of PluginInfo shown as one row
 * with a left and a right SkinItemLayout slot. getView reuses or inflates the row, pads it
 * according to its position using the ProgressSnapshot's taskId and status values, and binds each
 * slot to a skin. Each bound slot gets a click listener that opens the skin's detail screen.
 * notifyItemsChanged switches item animation on, and setAnimationEnabled turns it off; the scroll
 * listener calls it when a drag begins.
 */
package applock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.activity.SkinListActivity;
import com.torsavio.xlocker.applock.ui.view.SkinItemLayout;

import java.util.ArrayList;
import java.util.List;

public class SkinListAdapter extends BaseAdapter {
    /**
     * Each element is a PluginInfo[] row; null means the adapter is empty.
     */
    private List items;
    private Context context;
    /**
     * taskId supplies the side padding and the first row's top padding; status supplies the top
     * padding of the other rows and the last row's bottom padding.
     */
    private ProgressSnapshot config;
    private boolean allowAnimation;
    final SkinListActivity activity;

    public SkinListAdapter(SkinListActivity activity, Context context, ProgressSnapshot progressSnapshot) {
        this.allowAnimation = false;
        this.activity = activity;
        this.config = progressSnapshot;
        this.context = context;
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
        return (long)position;
    }

    /**
     * Example with taskId 16 and status 8: row 0 gets (16,16,16,0), the last row gets (16,8,16,8)
     * and middle rows get (16,8,16,0). With a single row, position 0 is checked first, so that row
     * gets no bottom padding.
     */
    private void applyRowPadding(ViewGroup parent, int position) {
        if(position == 0) {
            parent.setPadding(config.taskId, config.taskId, config.taskId, 0);
        } else if(position == this.getCount() - 1) {
            parent.setPadding(config.taskId, config.status, config.taskId, config.status);
        } else {
            parent.setPadding(config.taskId, config.status, config.taskId, 0);
        }
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // An empty array binds no slot and marks the holder ready.
        PluginInfo[] skins = (PluginInfo[])this.items.get(position);
        SkinRowHolder holder = null;
        View view;
        if(convertView != null) {
            view = convertView;
            holder = (SkinRowHolder)convertView.getTag();
        } else {
            view = null;
        }

        // Rows that hid their last slot are only reused for single-item rows
        if(convertView == null || holder != null && !holder.ready && skins.length > 1) {
            view = LayoutInflater.from(this.context).inflate(R.layout.individ_list_item_layout, parent, false);
            holder = new SkinRowHolder();
            holder.itemViews = new ArrayList();
            View firstItem = view.findViewById(R.id.individ_left_item);
            holder.itemViews.add(firstItem);
            View secondItem = view.findViewById(R.id.individ_right_item);
            holder.itemViews.add(secondItem);
            view.setTag(holder);
        }

        // Padding is applied on every call because a recycled view may have been shown at another
        // position.
        this.applyRowPadding((ViewGroup)view, position);
        this.bindRow(holder, skins);
        return view;
    }

    private void bindRow(SkinRowHolder holder, final PluginInfo[] skins) {
        if(holder != null && holder.itemViews != null) {
            int skinCount = skins.length;
            int viewCount = holder.itemViews.size();

            SkinItemLayout skinItemLayout;
            PluginInfo skin;
            // At most as many skins as there are slot views are bound, which is two, so any
            // further skins in the array are not shown.
            for(int i = 0; i < skinCount && i < viewCount; ++i) {
                skinItemLayout = (SkinItemLayout)holder.itemViews.get(i);
                skin = skins[i];
                skinItemLayout.setConfig(skin, this.allowAnimation);
                skinItemLayout.setOnClickListener(new SkinItemClickListener(this, skin, SkinListAdapter.this.context));
            }

            // A one-skin row hides its right slot and is marked not ready. INVISIBLE keeps the
            // slot's space in the layout. A full row is marked ready.
            if(skinCount < viewCount && skinCount > 0) {
                holder.ready = false;
                ((View)holder.itemViews.get(viewCount - 1)).setVisibility(View.INVISIBLE);
            } else {
                holder.ready = true;
            }
        }

    }

    public void setAnimationEnabled(boolean enabled) {
        this.allowAnimation = enabled;
    }

    /**
     * Animation is switched on for rows bound from this point on.
     */
    public void notifyItemsChanged() {
        this.notifyDataSetChanged();
        this.allowAnimation = true;
    }
}
