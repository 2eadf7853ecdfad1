/*
 * Single-method contract for anything that can supply an Android View.
 */
package applock;

import android.view.View;

public interface ViewSource {
    public View getView();
}
