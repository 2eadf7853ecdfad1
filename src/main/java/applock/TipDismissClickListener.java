/*
 * Click handler for a capture float window's tip: it hides that window's tip view and saves false
 * under the tip-show preference key.
 */
package applock;

import android.view.View;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.ui.view.CapturePictureFloatWindow;

public class TipDismissClickListener implements View.OnClickListener {

    /**
     * The window whose tip view this listener hides.
     */
    final CapturePictureFloatWindow window;

    public TipDismissClickListener(CapturePictureFloatWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        // Hidden now and, through the preference bindViews reads, in every later window.
        window.findViewById(R.id.capture_pic_fw_tip).setVisibility(View.GONE);
        PrefsWriter.setBoolean(AppContext.getContext(), "app_lock_capture_theft_fw_tip_show", false);
    }
}
