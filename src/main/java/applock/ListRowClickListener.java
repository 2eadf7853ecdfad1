/*
 * Reads the row position from the tag set when the row was built and reports it, with the list's
 * item id, to the owner's listener if one is set.
 */
package applock;

import android.view.View;

class ListRowClickListener implements android.view.View.OnClickListener {
	final CommonListView owner;

	ListRowClickListener(CommonListView commonlistview) {
		owner = commonlistview;
	}

	public void onClick(View view) {
		int i = Integer.parseInt(view.getTag().toString());
		if (owner.itemClickListener != null) {
			owner.itemClickListener.onItemClick(owner.listView, view, i, owner.listView
					.getItemIdAtPosition(i));
		}
	}
}
