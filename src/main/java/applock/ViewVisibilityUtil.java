/*
 * Shows the target view only when it is focused and has text. Otherwise the view is set to GONE
 * and takes no space in the layout.
 */
package applock;

import android.view.View;

public class ViewVisibilityUtil {
    public static void setVisibleIf(boolean focused, boolean hasText, View targetView) {
        if (focused && hasText) {
            targetView.setVisibility(View.VISIBLE);
        } else {
            targetView.setVisibility(View.GONE);
        }
    }
}
