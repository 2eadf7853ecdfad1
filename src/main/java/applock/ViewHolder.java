/*
 * Mutable holder for one View reference, which starts out null.
 */
package applock;

import android.view.View;

public class ViewHolder {
    public View view;
}
