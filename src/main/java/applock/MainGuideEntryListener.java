/*
 * Moves from the main guide screen to the app lock entry screen. It reports the tap, starts
 * AppLockEntryActivity and finishes the guide, so back does not return to it.
 */
package applock;

import android.content.Intent;
import android.view.View;

import com.torsavio.xlocker.applock.ui.AppLockEntryActivity;
import com.torsavio.xlocker.applock.ui.AppLockMainGuideActivity;

public class MainGuideEntryListener implements View.OnClickListener {

    //-------------- data --------------------------------------------------------------
    final AppLockMainGuideActivity activity;

    public MainGuideEntryListener(AppLockMainGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ReportFacade.reportItemValue(2, 1);
        Intent intent = new Intent(activity, AppLockEntryActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

}
