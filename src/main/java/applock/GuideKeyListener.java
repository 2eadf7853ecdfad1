/*
 * Key listener for the guide overlay that removes the view on any key event and returns false, so
 * the event is not consumed.
 */
package applock;

import android.view.KeyEvent;
import android.view.View;

final class GuideKeyListener implements View.OnKeyListener {

    final View view;

    GuideKeyListener(View view) {
        this.view = view;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (UsageAccessHelper.windowManager != null) {
            UsageAccessHelper.windowManager.removeView(view);
        }
        return false;
    }
}
