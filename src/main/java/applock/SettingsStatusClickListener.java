package applock;

import android.view.View;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.ui.AppLockSettingsEntryActivity;

public class SettingsStatusClickListener implements View.OnClickListener {

    //----------- data -----------------
    final CommonDialog dialog;
    final AppLockSettingsEntryActivity activity;
    //----------- logic -----------------
    public SettingsStatusClickListener(AppLockSettingsEntryActivity app, CommonDialog dlg) {
        dialog = dlg;
        activity = app;
    }

    @Override
    public void onClick(View view) {
        // Removes device admin, closes the dialog, then sets the self protection row status to
        // applock_startup_not_value.
        SystemUtils.removeDeviceAdmin();
        DialogUtils.dismiss(dialog);
        AppLockSettingsEntryActivity.getSelfProtectionRow(activity)
                .setStatusText(R.string.applock_startup_not_value);
    }

}
