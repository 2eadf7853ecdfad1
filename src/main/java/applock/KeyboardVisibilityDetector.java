/*
 * Infers soft keyboard visibility from layout passes. The constructor registers the detector as a
 * global layout listener on the given view's tree. On each layout it compares the root view height
 * with the visible window frame. When the hidden part crosses 100 pixels, it flips its flag and
 * notifies listeners in the order they were added, so listeners hear only transitions and not
 * every layout pass.
 */
package applock;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

public class KeyboardVisibilityDetector implements ViewTreeObserver.OnGlobalLayoutListener {
    private boolean keyboardVisible;
    private final List listeners;
    private int keyboardHeight;
    private final View rootView;

    public KeyboardVisibilityDetector(View view, boolean showed) {
        listeners = new LinkedList();
        rootView = view;
        // Initial state. Passing true means the first layout with a small hidden height is
        // reported as a hide.
        keyboardVisible = showed;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public KeyboardVisibilityDetector(View view) {
        this(view, false);
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        // Part of the root view not covered by the visible window frame
        int hiddenHeight = rootView.getRootView().getHeight() - (rect.bottom - rect.top);
        // Example: a root 1920 tall with a visible frame from 0 to 1100 hides 820, so the keyboard
        // is reported shown. A hidden height of exactly 100 matches neither branch and leaves the
        // state unchanged.
        if (!keyboardVisible && hiddenHeight > 100) {
            keyboardVisible = true;
            notifyKeyboardShown(hiddenHeight);
        } else if (keyboardVisible && hiddenHeight < 100) {
            keyboardVisible = false;
            notifyKeyboardHidden();
        }
    }

    public void addListener(SoftKeyboardListener listener) {
        listeners.add(listener);
    }

    private void notifyKeyboardShown(int height) {
        keyboardHeight = height;
        for (SoftKeyboardListener listener : (List<SoftKeyboardListener>) listeners) {
            if (listener != null) {
                listener.onKeyboardShown(keyboardHeight);
            }
        }
    }

    private void notifyKeyboardHidden() {
        for (SoftKeyboardListener listener : (List<SoftKeyboardListener>) listeners) {
            if (listener != null) {
                listener.onKeyboardHidden();
            }
        }
    }
}
