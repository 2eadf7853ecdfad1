/*
 * Handles a dialog button on the capture list screen. It calls
 * CapturePictureManager.deleteListedCaptures and then dismisses the dialog.
 */
package applock;

import android.view.View;

import com.torsavio.xlocker.applock.ui.AppLockCapturePictureActivity;

public class CapturePictureDialogCancelListener implements View.OnClickListener {

    //--------------- data ---------------
    final CommonDialog dialog;
    final AppLockCapturePictureActivity activity;
    //------------------ logic --------------
    public CapturePictureDialogCancelListener(AppLockCapturePictureActivity app, CommonDialog dlg) {
        activity = app;
        dialog = dlg;
    }

    @Override
    public void onClick(View view) {
        CapturePictureManager.getInstance().deleteListedCaptures();
        // The deletion finishes on the clicking thread before the dialog closes.
        dialog.dismiss();
    }

}
