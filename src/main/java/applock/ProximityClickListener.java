/*
 * Handles three controls on the proximity setting screen by view id. The switch row inverts the
 * switch, saves the new state in ProximityLockManager, reports only when the switch turns off, and
 * notifies LockStateManager. The tip close button hides the tip and stores a preference flag. The
 * guide button hides the guide and reveals the switch.
 */
package applock;

import android.view.View;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.ui.AppLockProximitySetActivity;

public class ProximityClickListener implements View.OnClickListener {

    final AppLockProximitySetActivity activity;

    public ProximityClickListener(AppLockProximitySetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.proximity_enable) {
            boolean isChecked = AppLockProximitySetActivity
                    .getProximitySwitch(activity).isChecked();
            // The new state is the inverse of the switch's current check, so the widget and the
            // saved setting change together.
            boolean newChecked = !isChecked;
            AppLockProximitySetActivity.getProximitySwitch(activity)
                    .setChecked(newChecked);
            ProximityLockManager.getInstance()
                    .setProximityLockEnabled(newChecked);
            if (!newChecked) {
                ReportFacade.reportItemValue(
                        84, 1);
            }
            // Notified after the setting is saved, so listeners see the new state.
            LockStateManager.getInstance().notifySettingsChanged();
        } else if (view.getId() == R.id.proximity_tip_close) {
            activity.findViewById(R.id.proximity_tip).setVisibility(View.GONE);
            PrefsWriter.setBoolean(
                    AppContext.getContext(),
                    "PREF_PROXIMITY_TIP_CLOSE",
                    true);
        } else if (view.getId() == R.id.go_enter) {
            activity.findViewById(R.id.guide).setVisibility(View.GONE);
            AppLockProximitySetActivity
                    .getProximitySwitch(activity).setVisibility(View.VISIBLE);
            ReportFacade.reportItemValue(
                    83, 1);
        }
    }

}
