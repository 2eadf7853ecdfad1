/*
 * Maps the tapped mode row on the password settings screen to a code and passes it to
 * startGateKeeperFor. The password row gives 4, the security question row 5, the pattern row 6 and
 * the text row 7.
 */
package applock;

import android.view.View;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.ui.AppLockPasswordSettingActivity;

public class PasswordModeClickListener implements View.OnClickListener {

    final AppLockPasswordSettingActivity activity;

    public PasswordModeClickListener(AppLockPasswordSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        // Ids other than these four rows do nothing.
        switch (id) {
            case R.id.mod_password:
                AppLockPasswordSettingActivity.startGateKeeperFor(activity,
                        4);
                break;
            case R.id.mod_safe_problem:
                // 密保问题
                AppLockPasswordSettingActivity.startGateKeeperFor(activity,
                        5);
                break;
            case R.id.mode_pattern:
                AppLockPasswordSettingActivity.startGateKeeperFor(activity,
                        6);
                break;
            case R.id.mode_text:
                AppLockPasswordSettingActivity.startGateKeeperFor(activity,
                        7);
                break;
        }
    }

}
