/*
 * Closes the app lock dialog activity when its close control is tapped, without setting a result
 * or sending a report.
 */
package applock;

import android.view.View;

import com.torsavio.xlocker.applock.ui.AppLockDialogActivity;

public class DialogCloseClickListener implements View.OnClickListener {

    //------------------------- data -----------------------
    final AppLockDialogActivity activity;
    //------------------------- logic ---------------------
    public DialogCloseClickListener(AppLockDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
