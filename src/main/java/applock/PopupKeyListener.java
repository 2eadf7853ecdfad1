/*
 * Closes the question popup on any key event from its list. Returning false leaves the event
 * unconsumed, so other handlers still see it.
 */
package applock;

import android.view.KeyEvent;
import android.view.View;

class PopupKeyListener implements View.OnKeyListener {
    final SecurityQuestionFragment fragment;

    PopupKeyListener(SecurityQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        this.fragment.dismissPopup();
        return false;
    }
}
