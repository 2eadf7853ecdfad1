/*
 * Handles a click on a radio row, using its tag as the position: an unchecked row becomes checked
 * and the list selection moves to it. The owner's listener hears every click, including one on the
 * row that is already checked.
 */
package applock;

import android.view.View;

import com.torsavio.xlocker.ui.common.layout.CommonListRowRadioButton;

class RadioRowClickListener implements android.view.View.OnClickListener {
	final RadioListView owner;

	RadioRowClickListener(RadioListView radiolistview) {
		owner = radiolistview;
	}

	public void onClick(View view) {
		int i = Integer.parseInt(view.getTag().toString());
		CommonListRowRadioButton row = null;
		if (view != null)
			row = (CommonListRowRadioButton) view;
		if (row != null && !row.isChecked()) {
			row.setChecked(true);
			owner.checkItem(i);
		}
		if (owner.itemClickListener != null) {
			owner.itemClickListener.onItemClick(owner.listView, view, i, owner.listView
					.getItemIdAtPosition(i));
		}
	}
}
