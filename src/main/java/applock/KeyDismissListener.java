/*
 * Key listener for a capture-picture float window: releasing the Back key dismisses the window it
 * was built with and consumes that event.
 */
package applock;

import android.view.KeyEvent;
import android.view.View;

import com.torsavio.xlocker.applock.ui.view.CapturePictureFloatWindow;

public class KeyDismissListener implements View.OnKeyListener {

    final CapturePictureFloatWindow window;

    public KeyDismissListener(CapturePictureFloatWindow window) {
        this.window = window;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Back closes the window; other keys go on as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            window.dismiss();
            // Only the up event dismisses, so one press dismisses once; the down event still falls
            // through to the false below.
            return true;
        }
        return false;
    }
}
