/*
 * Forwards the first toggle's checked state to AppLockWechatActivity.updateWalletLock. The
 * listener also fires when the state is set in code, not only on user taps.
 */
package applock;

import android.widget.CompoundButton;

import com.torsavio.xlocker.applock.ui.AppLockWechatActivity;

public class AppLockWechatFirstToggleListener implements CompoundButton.OnCheckedChangeListener {
    final AppLockWechatActivity activity;

    public AppLockWechatFirstToggleListener(AppLockWechatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppLockWechatActivity.updateWalletLock(this.activity, isChecked);
    }
}
