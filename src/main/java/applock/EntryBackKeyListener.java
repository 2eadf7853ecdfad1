/*
 * Handles back on the entry screen's dialog by reporting, dismissing the dialog and finishing the
 * activity. EntryLaterClickListener sends the same report.
 */
package applock;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.torsavio.xlocker.applock.ui.AppLockEntryActivity;

public class EntryBackKeyListener implements DialogInterface.OnKeyListener {

    final AppLockEntryActivity activity;

    public EntryBackKeyListener(AppLockEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dlg, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ReportFacade.reportItemValue(16, 1);
            dlg.dismiss();
            activity.finish();
        }
        // Returning false leaves the dialog's default key handling in place for every key.
        return false;
    }

}
