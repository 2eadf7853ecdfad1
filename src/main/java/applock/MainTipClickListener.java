/*
 * Handles taps on the main screen's tip area. A tap on the main_tip view reports and opens
 * settings page 9; any other view using this listener only refreshes the tip.
 */
package applock;

import android.view.View;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.ui.AppLockMainActivity;

public class MainTipClickListener implements View.OnClickListener {

    //-------------- data --------------
    final AppLockMainActivity activity;

    public MainTipClickListener(AppLockMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (R.id.main_tip == view.getId()) {
            ReportFacade.reportItemValue(86, 1);
            AppLockMainActivity.launchSettingsPage(activity, 9);
        } else {
            AppLockMainActivity.updateMainTipFor(activity);
        }
    }

}
