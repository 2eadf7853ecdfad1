/*
 * Opens the settings page from the main app lock screen, passing 11, where MainTipClickListener
 * passes 9.
 */
package applock;

import android.view.View;

import com.torsavio.xlocker.applock.ui.AppLockMainActivity;

public class MainSettingsClickListener implements View.OnClickListener {

    final AppLockMainActivity activity;

    public MainSettingsClickListener(AppLockMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppLockMainActivity.launchSettingsPage(activity, 11);
    }

}
