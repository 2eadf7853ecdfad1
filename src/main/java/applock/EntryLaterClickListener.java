/*
 * Handles the later button of the entry dialog. It sends the same report as the back key in
 * EntryBackKeyListener, closes the dialog and finishes the activity.
 */
package applock;

import android.view.View;

import com.torsavio.xlocker.applock.ui.AppLockEntryActivity;

public class EntryLaterClickListener implements View.OnClickListener {
    final CommonDialog dialog;
    final AppLockEntryActivity activity;

    public EntryLaterClickListener(AppLockEntryActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ReportFacade.reportItemValue(16, 1);
        dialog.dismiss();
        activity.finish();
    }
    
}
