/*
 * Forwards the third toggle's checked state to AppLockWechatActivity.updateEntryLock. The listener
 * also fires when the state is set in code, not only on user taps.
 */
package applock;

import android.widget.CompoundButton;

import com.torsavio.xlocker.applock.ui.AppLockWechatActivity;

public class AppLockWechatThirdToggleListener implements CompoundButton.OnCheckedChangeListener {
    final AppLockWechatActivity activity;

    public AppLockWechatThirdToggleListener(AppLockWechatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppLockWechatActivity.updateEntryLock(this.activity, isChecked);
    }
}
