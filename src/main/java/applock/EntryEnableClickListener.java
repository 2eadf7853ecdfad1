/*
 * Handles the enable button of the entry dialog. It reports the tap, closes the dialog, and then
 * asks the activity to show the set-password step.
 */
package applock;

import android.view.View;

import com.torsavio.xlocker.applock.ui.AppLockEntryActivity;

public class EntryEnableClickListener implements View.OnClickListener {
    final CommonDialog dialog;
    final AppLockEntryActivity activity;

    public EntryEnableClickListener(AppLockEntryActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ReportFacade.reportItemValue(15, 1);
        dialog.dismiss();
        AppLockEntryActivity.invokeShowSetPassword(activity);
    }
    
}
