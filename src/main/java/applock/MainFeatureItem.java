/*
 * Sort order 1, which getType also returns, makes the adapter render this item as the header row.
 */
package applock;

public class MainFeatureItem extends MainListItem {

    public MainFeatureItem() {
        super();
        this.sortOrder = 1;
        this.title = "feature";
    }

}
