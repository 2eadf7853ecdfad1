/*
 * Logs under tag ws000, clears the app's data through the manage-space activity, then finishes the
 * activity once clearAppData returns.
 */
package applock;

import android.util.Log;
import android.view.View;

import com.torsavio.xlocker.applock.ui.ManageSpaceActivity;

public class ManageSpaceClearDataListener implements View.OnClickListener {
    final ManageSpaceActivity activity;

    public ManageSpaceClearDataListener(ManageSpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.d("ws000", "clear app data");
        this.activity.clearAppData();
        this.activity.finish();
    }
}
