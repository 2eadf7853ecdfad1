/*
 * Handles a choice in the capture times picker. The row index is mapped through the positions
 * array to a times value, which is saved in CapturePictureManager and reported. The screen's
 * summary is then refreshed and the picker is dismissed.
 */
package applock;

import android.view.View;
import android.widget.AdapterView;

import com.torsavio.xlocker.applock.ui.AppLockCaptureSettingsActivity;

public class CaptureTimesItemClickListener implements AdapterView.OnItemClickListener {

    //--------------------------- data -------------------------
    final int[] positions;
    final AppLockCaptureSettingsActivity activity;
    final RadioListView dialog;

    public CaptureTimesItemClickListener(AppLockCaptureSettingsActivity activity, int[] positions,
                                         RadioListView dialog) {
        this.activity = activity;
        this.positions = positions;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // positions needs an entry for every picker row, or this throws
        // ArrayIndexOutOfBoundsException. For example, with positions {1, 2, 3}, row 1 stores 2.
        int itemTime = positions[position];
        CapturePictureManager.getInstance().setCaptureTheftTimes(itemTime);
        // The row index is reported, not the stored times value.
        ReportFacade.reportAltItemValue(5, position);
        // The summary is refreshed after the save, so it shows the new value.
        AppLockCaptureSettingsActivity.invokeUpdateTimesSummary(activity);
        dialog.dismiss();
    }

}
