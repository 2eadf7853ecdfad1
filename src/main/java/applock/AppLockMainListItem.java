/*
 * Base for rows in the main app-lock list. Each row supplies its own view and selectability. Rows
 * sort by sortOrder, then by locale collation of sortKey.
 */
package applock;

import android.view.View;
import android.view.ViewGroup;

import com.torsavio.xlocker.applock.ui.view.AppLockMainListView;

import java.text.Collator;

public abstract class AppLockMainListItem implements Comparable {
    final AppLockMainListView listView;
    int sortOrder;
    String sortKey;

    abstract View getView(View view, ViewGroup viewGroup, int i);

    public abstract boolean isSelectable();

    @Override
    public int compareTo(Object other) {
        return compareWith((AppLockMainListItem) other);
    }

    AppLockMainListItem(AppLockMainListView listView) {
        this.listView = listView;
    }

    /**
     * Called by the item click listener after a checkbox toggle; this base version does nothing.
     */
    public void refresh() {
    }

    /**
     * A lower sortOrder sorts first, and equal orders compare sortKey with the default-locale
     * Collator. A null other, or a higher own order, yields 1. Example: orders 1 vs 2 give -1, and
     * 2 vs 1 give 1.
     */
    public int compareWith(AppLockMainListItem another) {
        int result = 1;
        if (another != null) {
            if (this.sortOrder < another.sortOrder) {
                result = -1;
            } else if (this.sortOrder <= another.sortOrder) {
                result = Collator.getInstance().compare(this.sortKey, another.sortKey);
            }
        }
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity equality that ignores the sort fields, so two items comparing as 0 are still
        // unequal.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
