/*
 * Feeds the item list from AppListManager into the RecyclerView. Each item's getType, which is its
 * sort order, picks the row layout: 1 gives the header, 2 and 4 give tips, 3 and 5 give app rows.
 * The list reference is taken once in the constructor, so reordering has to happen inside that
 * same list object for the positions to stay right. Creating the header also stores it on the
 * controller and registers its listeners.
 */
package applock;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torsavio.xlocker.R;

import java.util.List;
import android.support.v7.widget.RecyclerView;

public class MainListAdapter extends RecyclerView.Adapter {

    private final String TAG = MainListAdapter.class.getSimpleName();
    final MainListController controller;
    List items;
    Context context;
    LayoutInflater inflater;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MainItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * 创建ViewHolder
     */
    public MainItemViewHolder createHolder(ViewGroup parent, int viewType) {
        MainItemViewHolder viewHolder = null;
        switch (viewType) {
            case 1:
                // Storing the header on the controller lets onDestroy unregister it; a later
                // header creation replaces the stored reference.
                controller.header = new MainHeaderViewHolder(inflater.inflate(
                        R.layout.main_header, parent, false));
                controller.header
                        .onCreate();
                viewHolder = controller.header;
                break;
            case 2:
            case 4:
                viewHolder = new MainTipViewHolder(inflater.inflate(
                        R.layout.layout_main_list_tip, parent, false), this);
                break;
            case 3:
            case 5:
                viewHolder = new AppListItemViewHolder(inflater.inflate(
                        R.layout.app_lock_list_item, parent, false), this);
                break;
            // An unknown type is only logged, and null is returned.
            default:
                Log.e(TAG, "unCatch holder type : " + viewType);
        }
        return viewHolder;
    }

    /**
     * 获取ViewType
     */
    @Override
    public int getItemViewType(int position) {
        // Every element must be a MainListItem; any other type fails this cast.
        MainListItem listItem = (MainListItem) items.get(position);
        int type = listItem.getType();
        return type;
    }

    /**
     * 绑定数据
     */
    public void bindItem(MainItemViewHolder viewHolder, int position) {
        MainListItem listItem = (MainListItem) items.get(position);
        viewHolder.bind(listItem, position);
    }

    public MainListAdapter(MainListController controller, Context context) {
        super();
        this.controller = controller;
        this.context = context;
        // May be null, which getItemCount treats as an empty list.
        items = AppListManager.getInstance().getItems();
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

}
