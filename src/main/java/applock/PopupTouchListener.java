/*
 * Closes the question popup on any touch on its content view. Returning false leaves the event
 * unconsumed.
 */
package applock;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener {
    final SecurityQuestionFragment fragment;

    PopupTouchListener(SecurityQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.fragment.dismissPopup();
        return false;
    }
}
