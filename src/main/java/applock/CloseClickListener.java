/*
 * Closes the capture float window it was built for when its view is clicked.
 */
package applock;

import android.view.View;

import com.torsavio.xlocker.applock.ui.view.CapturePictureFloatWindow;

public class CloseClickListener implements View.OnClickListener {

    final CapturePictureFloatWindow window;

    public CloseClickListener(CapturePictureFloatWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        window.dismiss();
    }
}
