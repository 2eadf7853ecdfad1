/*
 * Opens the charge screen settings page for a result with request code 3, then dismisses the
 * keyguard's popup.
 */
package applock;

import android.content.Intent;
import android.view.View;

import com.torsavio.xlocker.chargescreen.activities.ChargeScreenSettingActivity;
import com.torsavio.xlocker.chargescreen.activities.KeyguardActivity;

public class SettingsEntryClickListener implements View.OnClickListener {
    final KeyguardActivity activity;

    public SettingsEntryClickListener(KeyguardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, ChargeScreenSettingActivity.class);
        // The result returns to the keyguard activity's onActivityResult under request code 3.
        this.activity.startActivityForResult(intent, 3);
        KeyguardActivity.getPopupWindow(this.activity).dismiss();
    }
}
