/*
 * List dialog that replaces CommonListView's text rows with radio rows and lets the ListView's
 * single-choice state decide which row is checked.
 */
package applock;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torsavio.xlocker.ui.common.layout.CommonListRowRadioButton;

/**
 * <p>List dialog whose rows are single-choice radio buttons</p>
 * 
 */
public final class RadioListView extends CommonListView {
	private final View.OnClickListener radioClickListener = new RadioRowClickListener(this);

	public RadioListView(Context context) {
		super(context);
		// Runs after super(context), once bindViews has created listView.
		setupChoiceMode();
	}

	private void setupChoiceMode() {
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	}
	
	public int getCheckedPosition() {
		return listView.getCheckedItemPosition();
	}

	/**
	 * Moves the ListView's checked position, then refreshes so that getTextRow recomputes every
	 * row's radio state.
	 */
	public void checkItem(int checkItem) {
		listView.setItemChecked(checkItem, true);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected View getTextRow(int position, View convertView, ViewGroup parent) {
		CommonListRowRadioButton row = null;
		if (convertView == null) {
			row = new CommonListRowRadioButton(getContext());
			row.setBackgroundResource(CommonDrawableIds.common_dialog_list_row);
			row.getImageLeft().setVisibility(View.GONE);
			row.getImageRight().setVisibility(View.GONE);
			row.getTitleView().setSingleLine(singleLine);
			if (ellipsize != null) {
				row.getTitleView().setEllipsize(ellipsize);
			}
			row.setOnClickListener(radioClickListener);
		}
		else {
			row = (CommonListRowRadioButton)convertView;
		}
		
		row.setTag(position);
		if (row != null) {
			row.setTitleText(items[position]);
			// The checked state is recomputed from the list on every bind, so a recycled row never
			// keeps an old mark.
			row.setChecked(listView.getCheckedItemPosition() == position);
		}
		return row;
	}
}
