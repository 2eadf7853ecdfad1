/*
 * Adapter for CommonListView that reads the owner's items array on every call, so the count is 0
 * while items is null, and asks the owner to build each row.
 */
package applock;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

class ListAdapter2 extends BaseAdapter {
	final CommonListView owner;

	ListAdapter2(CommonListView commonlistview) {
		owner = commonlistview;
	}

	public int getCount() {
		return owner.items != null ? owner.items.length : 0;
	}

	public Object getItem(int i) {
		return owner.items != null ? owner.items[i] : null;
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int i, View view, ViewGroup viewgroup) {
		// Image rows are used whenever imageIds is set.
		return owner.imageIds == null ? owner.getTextRow(i, view, viewgroup)
				: owner.getImageRow(i, view, viewgroup);
	}
}
