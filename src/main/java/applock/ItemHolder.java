/*
 * View holder that caches one special-list row's root, icon, selection mark and badge views.
 */
package applock;

import android.view.View;
import android.widget.ImageView;

public class ItemHolder {
    View root;
    ImageView selectedMark;
    ImageView icon;
    View newBadge;

    ItemHolder() {
    }
}
