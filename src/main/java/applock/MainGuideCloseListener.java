/*
 * Reports the tap and finishes the main guide screen. Unlike MainGuideEntryListener, it opens no
 * next screen.
 */
package applock;

import android.view.View;

import com.torsavio.xlocker.applock.ui.AppLockMainGuideActivity;

public class MainGuideCloseListener implements View.OnClickListener {

    //-------------- data --------------------------------------------------------------
    final AppLockMainGuideActivity activity;

    public MainGuideCloseListener(AppLockMainGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ReportFacade.reportItemValue(3, 1);
        activity.finish();
    }
    
}
