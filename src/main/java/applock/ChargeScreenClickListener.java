/*
 * Handles clicks on the charge screen settings page: the enable row flips the switch and stores
 * the new state, while the back icon or the title hands the result back to the activity.
 */
package applock;

import android.view.View;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.chargescreen.activities.ChargeScreenSettingActivity;

public class ChargeScreenClickListener implements View.OnClickListener {
    final ChargeScreenSettingActivity activity;

    public ChargeScreenClickListener(ChargeScreenSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.chargescreen_enable) {
            // Reads the switch, inverts it and writes it back, so a click anywhere on the row acts
            // like tapping the switch; the stored preference and the reported item code both
            // follow the new value.
            boolean newState = !ChargeScreenSettingActivity.getEnableSwitch(this.activity).isChecked();
            ChargeScreenSettingActivity.getEnableSwitch(this.activity).setChecked(newState);
            if (!newState) {
                ReportFacade.reportItemValue(98, 1);
                PrefsWriter.setBoolean(AppContext.getContext(), "PREF_CHARGESCREEN_ENABLE", false);
            } else {
                ReportFacade.reportItemValue(99, 1);
                PrefsWriter.setBoolean(AppContext.getContext(), "PREF_CHARGESCREEN_ENABLE", true);
            }
        } else if (v.getId() == R.id.common_img_back || v.getId() == R.id.common_tv_title) {
            ChargeScreenSettingActivity.sendResult(this.activity);
        }
    }
}
