/*
 * Shows a vertical list of string rows in a focusable popup. Every show call records the anchor
 * view and rebuilds the rows through populateRows before the popup appears. setItems rebuilds them
 * only while the popup is showing. Each row gets its own DropDownItemClickListener, which writes
 * selectedIndex back into this popup, dismisses it and forwards the click to the listener from
 * setOnItemClickListener; the next populate shows the check image on that row.
 */
package applock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * <p>Popup window that lists string items and reports the clicked one</p>
 * 
 */
public class DropDownPopup extends PopupWindow {
	/**
	 * Row widths in pixels, set from 112 dp and 180 dp in initPopup; populateRows uses the wide
	 * one while showSelection holds, and setItemWidth overrides it.
	 */
	private int narrowWidth;
	private int wideWidth;
	protected String[] items;
	/**
	 * -1 means no row shows the check image.
	 */
	int selectedIndex = -1;
	private boolean showSelection = true;
	protected Context context;
	protected LayoutInflater inflater;
	protected View anchorView;
	protected AdapterView.OnItemClickListener itemClickListener;
	
	public DropDownPopup(Context context) {
		super(context);
		initPopup(context, null);
	}
	
	private void initPopup(Context context, String[] items) {
		setFocusable(true);
		setOutsideTouchable(true);
		setClippingEnabled(false);
		setBackgroundDrawable(context.getResources().getDrawable(
				CommonDrawableIds.common_popup_bg));
		narrowWidth = AttributeUtils.dp2px(context, 112.0F);
		wideWidth = AttributeUtils.dp2px(context, 180.0F);

		this.context = context;
		// Always null from the constructor; items arrive through setItems.
		this.items = items;
	}

	public void setItemWidth(int width) {
		this.wideWidth = width;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.itemClickListener = listener;
	}

	public void showAsDropDown(View anchor) {
		this.anchorView = anchor;
		// Rows are built before the superclass shows the popup, since populateRows sets the
		// content view and height.
		populateRows();
		super.showAsDropDown(anchor);
	}
	
	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff) {
		this.anchorView = anchor;
		populateRows();
		super.showAsDropDown(anchor, xoff, yoff);
	}
	
	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		this.anchorView = parent;
		populateRows();
		super.showAtLocation(parent, gravity, x, y);
	}

	public void setItems(String[] items) {
		this.items = items;
		// Before the popup is shown, only the array is stored; the next show call builds the rows.
		if (isShowing()) {
			populateRows();
		}
	}

	protected void populateRows() {
		// Without items, a context or an anchor there is nothing to build, so any earlier content
		// stays as it was.
		if (items == null || items.length == 0 || context == null || anchorView == null) {
			return;
		}
		
		if (inflater == null) {
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
		LinearLayout parent = null;
		View contentView = getContentView();
		// The vertical container is created once and reused, so later calls clear and refill it.
		if (contentView == null) {
			parent = new LinearLayout(context);
			parent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			parent.setOrientation(LinearLayout.VERTICAL);
			setContentView(parent);
		} else {
			parent = (LinearLayout)contentView;
		}
		parent.removeAllViews();

		// Height starts at 8 dp of padding and adds each row's layout height; for example three 96
		// px rows at density 2 give 16 + 288 = 304 px. The row layout must declare a fixed height
		// for this sum to work.
		int popupHeight = AttributeUtils.dp2px(context, 8.0F);		
		for (int i = 0; i < items.length; i++) {
			View view = inflater.inflate(CommonLayoutIds.common_popup_row, parent, false);
			// The first row gets the top background, the last the bottom one and the rest the
			// middle one; a single row counts as first.
			if (i == 0) {
				view.setBackgroundResource(CommonDrawableIds.common_list_row1_t);
			} else if (i == items.length - 1) {
				view.setBackgroundResource(CommonDrawableIds.common_list_row1_b);
			} else {
				view.setBackgroundResource(CommonDrawableIds.common_list_row1);
			}
			TextView txtTitle = (TextView) view.findViewById(CommonViewIds.common_row_title);
			view.getLayoutParams().width = showSelection ? wideWidth : narrowWidth;
			txtTitle.setText(items[i]);
			((ImageView) view.findViewById(CommonViewIds.common_row_img)).setVisibility(
					(showSelection && selectedIndex == i) ? View.VISIBLE : View.GONE);
			// Each row's listener captures its own index i.
			view.setOnClickListener(new DropDownItemClickListener(this, i));
			parent.addView(view);
			popupHeight += view.getLayoutParams().height;
		}
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(popupHeight);
	}

}
