/*
 * Supplies list rows for the assist entry screen from the AssistManager singleton, which owns both
 * the count and the items, so the adapter keeps no data of its own. Rows are recycled through a
 * view holder. A new row is inflated once, its child views are cached in an AssistItemViewHolder
 * stored as the view tag, and the activity's shared click listener is attached. Later binds only
 * refresh the icon, text and dots. The holder's position field is what AssistItemClickListener
 * reads to know which item was tapped.
 */
package applock;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.ui.AppLockAssistEntryActivity;
import com.torsavio.xlocker.applock.ui.view.RippleFloatView;

public class AssistItemAdapter extends BaseAdapter {

    //------------------ data -------------
    final AppLockAssistEntryActivity activity;
    //------------------ logic --------------
    public AssistItemAdapter(AppLockAssistEntryActivity app) {
        activity = app;
    }

    @Override
    public Object getItem(int i) {
        return getAppItem(i);
    }

    @Override
    public int getCount() {
        return AssistManager.getInstance().getItemCount();
    }

    public AssistItem getAppItem(int pos) {
        return AssistManager.getInstance().getItem(pos);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes whenever its place in the
        // manager's list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AssistItemViewHolder itemHolder;
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.layout_assist_item,
                    viewGroup, false);
            RippleFloatView rippleFloatView =
                    (RippleFloatView) view.findViewById(R.id.ripple_view);
            // The ripple is bound to the whole row only at inflation; recycled rows keep that
            // binding.
            rippleFloatView.setCarrierView(view);

            itemHolder = new AssistItemViewHolder(activity);
            itemHolder.icon = (ImageView) view.findViewById(R.id.icon);
            itemHolder.title = (TextView) view.findViewById(R.id.title);
            itemHolder.state = (TextView) view.findViewById(R.id.state);
            itemHolder.selectDot = (ImageView) view.findViewById(R.id.select_dot);
            itemHolder.newDot = (ImageView) view.findViewById(R.id.new_dot);
            view.setTag(itemHolder);
            // One listener per inflated row is enough because it finds the item at click time
            // through the holder tag rather than a captured index.
            view.setOnClickListener(AppLockAssistEntryActivity.getClickListener(activity));
        } else {
            itemHolder = (AssistItemViewHolder) view.getTag();
        }

        AssistItem assistItem = AssistManager.getInstance().getItem(i);
        // With a null item the recycled row keeps whatever it last showed, including its old
        // position.
        if (assistItem != null) {
            itemHolder.icon.setImageResource(assistItem.iconRes);
            itemHolder.title.setText(assistItem.title);
            if (assistItem.selected) {
                itemHolder.state.setText(
                        activity.getString(R.string.applock_startup_value));
                itemHolder.selectDot.setVisibility(View.VISIBLE);
            } else {
                itemHolder.state.setText(
                        activity
                                .getString(R.string.applock_startup_not_value));
                itemHolder.selectDot.setVisibility(View.GONE);
            }
            // newDot follows the enabled flag, while the state text and selectDot follow selected.
            if (assistItem.enabled) {
                itemHolder.newDot.setVisibility(View.VISIBLE);
            } else {
                itemHolder.newDot.setVisibility(View.GONE);
            }
            itemHolder.position = i;
        }

        return view;
    }
}
