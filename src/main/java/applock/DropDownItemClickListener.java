/*
 * Handles a click on one popup row: stores its index as the popup's selection, dismisses the
 * popup, then reports the index as both position and id, with a null parent.
 */
package applock;

import android.view.View;

class DropDownItemClickListener implements View.OnClickListener {
	final DropDownPopup popup;
	final int index;

	DropDownItemClickListener(DropDownPopup dropdownpopup, int i) {
		popup = dropdownpopup;
		index = i;
	}

	public void onClick(View view) {
		popup.selectedIndex = index;
		popup.dismiss();
		if (popup.itemClickListener != null) {
			popup.itemClickListener.onItemClick(null, view, index, index);
		}
	}
}
