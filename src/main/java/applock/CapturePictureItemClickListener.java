/*
 * Dispatches picks from the capture screen's overflow popup by position. The positions follow the
 * item order built in CapturePictureMoreClickListener.
 */
package applock;

import android.view.View;
import android.widget.AdapterView;

import com.torsavio.xlocker.applock.ui.AppLockCapturePictureActivity;

public class CapturePictureItemClickListener implements AdapterView.OnItemClickListener {

    //--------------- data ---------------
    final AppLockCapturePictureActivity activity;
    //------------------ logic --------------
    public CapturePictureItemClickListener(AppLockCapturePictureActivity app) {
        activity = app;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        // Position 0 is always the settings item. Position 1 exists only when at least one capture
        // is present, so the one-item popup can never reach the delete-all branch.
        switch (pos) {
            case 0:
                ReportFacade.reportItemValue(26, 1);
                AppLockCapturePictureActivity.invokeOpenSettings(activity);
                break;
            case 1:
                ReportFacade.reportItemValue(25, 1);
                AppLockCapturePictureActivity.invokeDeleteAllDialog(activity);
                break;
            // Any other position is ignored.
            default:
                break;
        }
    }

}
