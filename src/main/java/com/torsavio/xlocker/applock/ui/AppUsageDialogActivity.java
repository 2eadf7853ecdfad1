/*
 * Hosts one warning dialog. onCreate reports a counter and shows the dialog, whose positive,
 * negative and key handling live in separate listener objects that can reach it through getDialog.
 * onDestroy dismisses it if it is still showing, before super.onDestroy, so its window does not
 * outlive the activity.
 */
package com.torsavio.xlocker.applock.ui;

import android.os.Bundle;

import applock.AppUsageDialogDismissListener;
import applock.AppUsageDialogKeyListener;
import applock.AppUsageDialogLaterListener;
import applock.ReportFacade;
import applock.CommonDialog;
import applock.SafeDialog;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.ui.base.BaseActivity;

public class AppUsageDialogActivity extends BaseActivity {

    private CommonDialog dialog;

    /**
     * Returns null until onCreate has built the dialog.
     */
    public static SafeDialog getDialog(AppUsageDialogActivity activity) {
        return activity.dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ReportFacade.reportItemValue(38, 1);

        showWarningDialog();
    }

    @Override
    protected void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    private void showWarningDialog() {
        dialog = new CommonDialog(this);
        dialog.setContentLayout(R.layout.applock_app_usage_warning);
        dialog.adjustTitleBarHeight();
        dialog.setPositiveText(R.string.applock_do_startup);
        dialog.setNegativeText(R.string.common_cancel);
        dialog.setPositiveListener(new AppUsageDialogDismissListener(this));
        dialog.setNegativeListener(new AppUsageDialogLaterListener(this));
        dialog.setOnKeyListener(new AppUsageDialogKeyListener(this));
        dialog.show();
    }

}
