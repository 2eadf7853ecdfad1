/*
 * A click on the main tip reports item 86 and opens the settings entry with value 9. A click on
 * any other view only refreshes the main tip.
 */
package applock;

import android.view.View;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.ui.LockMainActivity;

public class LockMainTipClickListener implements View.OnClickListener {
    final LockMainActivity activity;

    public LockMainTipClickListener(LockMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (R.id.main_tip == v.getId()) {
            ReportFacade.reportItemValue(86, 1);
            LockMainActivity.openSettingsEntry(this.activity, 9);
            return;
        }
        LockMainActivity.refreshMainTip(this.activity);
    }
}
