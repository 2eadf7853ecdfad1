/*
 * Told by KeyboardVisibilityDetector when the keyboard appears, with its hidden height, or when it
 * hides.
 */
package applock;

public interface SoftKeyboardListener {
    void onKeyboardHidden();

    void onKeyboardShown(int height);
}
