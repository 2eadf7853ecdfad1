/*
 * Base of every main-list entry. Items sort by sortOrder ascending, then by title using the
 * default locale's Collator, and the sort order doubles as the adapter's view type.
 */
package applock;

import java.text.Collator;

/**
 * 列表Item基类
 */
public abstract class MainListItem implements Comparable {

    protected final String tag = MainListItem.class.getSimpleName();

    /**
     * 排序权值
     */
    int sortOrder;
    /**
     * 标题
     */
    String title;

    @Override
    public int compareTo(Object another) {
        return compareWith((MainListItem) another);
    }

    /**
     * Item排序
     */
    public int compareWith(MainListItem another) {
        // A null argument returns 1, which ranks this item after the null.
        int result = 1;
        if (another != null) {
            if (this.sortOrder < another.sortOrder) {
                result = -1;
            } else if (this.sortOrder > another.sortOrder) {
                result = 1;
            } else {
                result = Collator.getInstance().compare(
                        this.title, another.title);
            }
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Equality stays identity-based, so two items with the same title remain distinct.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * ViewType
     */
    public int getType() {
        return sortOrder;
    }

    public String getTitle() {
        return title;
    }


}
