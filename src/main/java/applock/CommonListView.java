/*
 * Turns a CommonDialog into a list dialog: bindViews replaces the dialog's content with a thin
 * divider line and a ListView backed by ListAdapter2. The adapter reads the items and imageIds
 * arrays directly from this object and calls back into getTextRow or getImageRow to build each
 * row. Each row carries its position as its tag, and all rows share one ListRowClickListener,
 * which uses that tag to report clicks to the listener given to setOnItemClickListener.
 */
package applock;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torsavio.xlocker.ui.common.layout.CommonListRow10;

public class CommonListView extends CommonDialog {
	protected String[] items;
	protected int[] imageIds;
	protected ListAdapter2 adapter;
	protected AdapterView.OnItemClickListener itemClickListener;
	protected TextUtils.TruncateAt ellipsize = null;
	protected ListView listView;
	protected boolean singleLine = false;
	private final View.OnClickListener rowClickListener = new ListRowClickListener(this);


	public CommonListView(Context context) {
		super(context);
		// listView and adapter exist only after this call, so subclasses can use them once
		// super(context) returns.
		bindViews();
	}

	protected void bindViews() {
		int padding = AttributeUtils.dp2px(getContext(), 15.0F);
		contentLayout.setPadding(padding, 0, padding, 0);
		// Drops whatever the dialog put in its content area before adding the line and the list.
		contentLayout.removeAllViews();

		int lineWidth = (int)getContext().getResources().getDimension(CommonDimenIds.common_divider_width);
		View line = new View(getContext());
		line.setBackgroundResource(CommonColorIds.common_grey_color1);
		ViewGroup.LayoutParams parentParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, lineWidth);
		contentLayout.addView(line, parentParams);

		listView = new ListView(getContext());
		// List dividers use the same color and thickness as the top line.
		listView.setDivider(getContext().getResources().getDrawable(CommonColorIds.common_grey_color1));
		listView.setDividerHeight(lineWidth);
		adapter = new ListAdapter2(this);
		listView.setAdapter(adapter);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		contentLayout.addView(listView, params);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.itemClickListener = listener;
	}

	public void setItems(String[] items) {
		this.items = items;
		// The array is kept as given; notifying the adapter makes the list rebuild its rows from
		// it.
		adapter.notifyDataSetChanged();
	}


	protected View getTextRow(int position, View convertView, ViewGroup parent) {
		CommonListRow10 row = null;
		// Styling is applied only when a row is created; recycled rows keep the singleLine and
		// ellipsize values from that moment.
		if (convertView == null) {
			row = new CommonListRow10(getContext());
			row.setBackgroundResource(CommonDrawableIds.common_dialog_list_row);
			row.getImageLeft().setVisibility(View.GONE);
			row.getTitleView().setSingleLine(singleLine);
			row.setOnClickListener(rowClickListener);
			if (ellipsize != null) {
				row.getTitleView().setEllipsize(ellipsize);
			}
		}
		else {
			row = (CommonListRow10)convertView;
		}
		row.setTitleText(items[position]);
		// The tag is how ListRowClickListener learns the clicked position.
		row.setTag(position);
		return row;
	}

	protected View getImageRow(int position, View convertView, ViewGroup parent) {
		CommonListRow10 row = null;
		if (convertView == null) {
			row = new CommonListRow10(getContext());
			row.setBackgroundResource(CommonDrawableIds.common_dialog_list_row);
			row.setPadding(0, 0, 0, 0);
			row.getImageLeft().setVisibility(View.VISIBLE);
			row.getTitleView().setSingleLine(singleLine);
			row.setOnClickListener(rowClickListener);
			if (ellipsize != null) {
				row.getTitleView().setEllipsize(ellipsize);
			}
		}
		else {
			row = (CommonListRow10)convertView;
		}
		// imageIds needs at least as many entries as items, since both use the same position.
		row.setImageLeft(imageIds[position]);
		row.setTitleText(items[position]);
		row.setTag(position);
		return row;
	}
}
