/*
 * Runs the proximity-lock settings screen. onCreate clears the proximity manager's new mark and
 * red dot, notifies LockStateManager and RedPointManager, then builds the views. On the first
 * visit a guide with an enter button is shown and the switch and tip are hidden. Later visits show
 * the switch, plus a tip that stays until its close preference is set. onStop writes the guide
 * preference after a first visit, and one listener handles the switch, the tip close button and
 * the enter button.
 */
package com.torsavio.xlocker.applock.ui;

import android.os.Bundle;
import android.view.View;

import applock.AppContext;
import applock.LockStateManager;
import applock.PrefsReader;
import applock.PrefsWriter;
import applock.ProximityClickListener;
import applock.ProximityLockManager;
import applock.RedPointManager;
import applock.ReportFacade;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.ui.base.BaseActivity;
import com.torsavio.xlocker.ui.common.layout.CommonListRowSwitcher;

public class AppLockProximitySetActivity extends BaseActivity {
    /**
     * Read once in initViews and not updated when onStop writes the preference.
     */
    private boolean guideShown;
    private View.OnClickListener clickListener = new ProximityClickListener(this);
    private CommonListRowSwitcher proximitySwitch;

    /**
     * Gives the shared click listener access to the switch.
     */
    public static CommonListRowSwitcher getProximitySwitch(AppLockProximitySetActivity a) {
        return a.proximitySwitch;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proximity_setting);
        ProximityLockManager.getInstance().clearNewMark();
        ProximityLockManager.getInstance().clearRedDot();
        // Notifications come after both clears, so any listener that re-reads the state sees them
        // cleared.
        LockStateManager.getInstance().notifySettingsChanged();
        RedPointManager.getInstance().notifyListeners();
        initViews();
        ReportFacade.reportItemValue(82, 1);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Writes the preference only on the first visit, so the next creation skips the guide and
        // shows the switch.
        if (!guideShown) {
            PrefsWriter.setBoolean(AppContext.getContext(), "PREF_PROXIMITY_GUIDE_SHOW", true);
        }
    }

    private void initViews() {
        guideShown = PrefsReader.getBoolean2(AppContext.getContext(), "PREF_PROXIMITY_GUIDE_SHOW", false);
        proximitySwitch = (CommonListRowSwitcher) findViewById(R.id.proximity_enable);
        // Set from the manager even while the switch is hidden behind the guide.
        proximitySwitch.setChecked(ProximityLockManager.getInstance().isProximityLockEnabled());
        proximitySwitch.setOnClickListener(clickListener);
        if (guideShown) {
            findViewById(R.id.guide).setVisibility(View.GONE);
            proximitySwitch.setVisibility(View.VISIBLE);
            if (PrefsReader.getBoolean2(AppContext.getContext(), "PREF_PROXIMITY_TIP_CLOSE", false)) {
                findViewById(R.id.proximity_tip).setVisibility(View.GONE);
            } else {
                findViewById(R.id.proximity_tip).setVisibility(View.VISIBLE);
                // The close listener is attached only while the tip is visible.
                findViewById(R.id.proximity_tip_close).setOnClickListener(clickListener);
            }
        } else {
            findViewById(R.id.proximity_tip).setVisibility(View.GONE);
            findViewById(R.id.guide).setVisibility(View.VISIBLE);
            proximitySwitch.setVisibility(View.GONE);
            findViewById(R.id.go_enter).setOnClickListener(clickListener);
        }
    }

}
