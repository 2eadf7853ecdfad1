/*
 * Forwards the second toggle's checked state to AppLockWechatActivity.updateFriendsLock. The
 * listener also fires when the state is set in code, not only on user taps.
 */
package applock;

import android.widget.CompoundButton;

import com.torsavio.xlocker.applock.ui.AppLockWechatActivity;

public class AppLockWechatSecondToggleListener implements CompoundButton.OnCheckedChangeListener {
    final AppLockWechatActivity activity;

    public AppLockWechatSecondToggleListener(AppLockWechatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppLockWechatActivity.updateFriendsLock(this.activity, isChecked);
    }
}
