/*
 * Feeds the list view's mCaptures to a ListView as one row per Record, inflating the row layout
 * only when no view is recycled.
 */
package applock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.ui.view.CapturePictureListView;

/**
 * Rows of the capture timeline: app icon, "label" tip, time, the picture and a dot while new. Reads
 * the list view's mCaptures on every call.
 */
public class CapturePictureAdapter extends BaseAdapter {

    //------------------ data -------------
    final CapturePictureListView listView;
    //------------------ logic --------------
    public CapturePictureAdapter(CapturePictureListView view) {
        listView = view;
    }

    @Override
    public int getCount() {
        // A null mCaptures gives zero rows instead of an exception.
        return listView.mCaptures != null ? listView.mCaptures.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // There is no bounds check, because the ListView asks only for positions below getCount.
        return listView.mCaptures.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the record's type, which CapturePictureManager fills from the row's _id
        // column.
        return ((Record) getItem(i)).type;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Context context = listView.mContext;
        if (view == null) {
            // The row is inflated against the parent but not attached to it, since the ListView
            // attaches rows itself.
            view = LayoutInflater.from(context).inflate(R.layout.capture_pic_list_item, viewGroup, false);
        }
        // Record fields carry capture data under other names: title is the package, description
        // the app label, packageName the picture path and enabled the new flag.
        Record record = (Record) getItem(i);
        ((ImageView) view.findViewById(R.id.pic_item_icon))
                .setImageDrawable(AppIconCache.getInstance().getIcon(context, record.title));
        ((TextView) view.findViewById(R.id.capture_pic_text1))
                .setText(String.format(context.getResources().getString(R.string.capture_pic_item_tip), record.description));
        ((TextView) view.findViewById(R.id.capture_pic_text2)).setText(TimeFormatter.formatTime(record.timestamp));
        ((ImageView) view.findViewById(R.id.picture)).setImageBitmap(ImageUtils.decodeSquareRegion(record.packageName));
        // GONE rather than INVISIBLE, so a read row keeps no space for the dot.
        view.findViewById(R.id.new_dot).setVisibility(record.enabled ? View.VISIBLE : View.GONE);
        return view;
    }
}
