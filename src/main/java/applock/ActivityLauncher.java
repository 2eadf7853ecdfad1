package applock;

import android.content.Context;
import android.content.Intent;

import com.torsavio.xlocker.applock.activity.ForgetPasswordActivity;
import com.torsavio.xlocker.applock.ui.AppLockEntryActivity;
import com.torsavio.xlocker.applock.ui.AppLockSettingsEntryActivity;

/**
 * Screens opened from the lock screen's menu for the locked package. Each leaves the lock screen
 * (a new task), and each hands the package on so that leaving the flow locks it again.
 */
class ActivityLauncher {

    // forgot password: security question, then a new password.
    static void openForgetPassword(String packageName) {
        Intent intent = new Intent(context(), ForgetPasswordActivity.class);
        intent.putExtra("extra_package", packageName);
        start(intent);
    }

    // change lock mode: the settings, behind the password check (entry type 1).
    static void openSettings(String packageName) {
        Intent intent = new Intent(context(), AppLockSettingsEntryActivity.class);
        intent.putExtra(AppLockConstants2.getExtraFromKey(), 1);
        intent.putExtra("act_pkg", packageName);
        start(intent);
    }

    // cancel lock app: the entry's password check, then the package is taken off the list (mode 6).
    static void openEntry(String packageName) {
        Intent intent = new Intent(context(), AppLockEntryActivity.class);
        intent.putExtra(AppLockConstants2.getExtraFromKey(), 6);
        intent.putExtra("extra_package", packageName);
        start(intent);
    }

    private static Context context() {
        return AppContext.getContext();
    }

    private static void start(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context().startActivity(intent);
    }
}
