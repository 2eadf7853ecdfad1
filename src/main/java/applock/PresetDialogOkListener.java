/*
 * Handles the confirm button of the preset dialog. It dismisses the dialog and, if usage access is
 * still missing, chains on to the usage-access dialog from the same factory.
 */
package applock;

import android.view.View;

class PresetDialogOkListener implements View.OnClickListener {

    final CommonDialog dialog;
    final MainGuideDialogFactory factory;

    PresetDialogOkListener(MainGuideDialogFactory factory, CommonDialog dialog) {
        this.factory = factory;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (!UsageAccessHelper.isUsageAccessOk(AppContext.getAppContext())) {
            // usage access未授权，继续提示
            CommonDialog usageDlg = factory.createAppUsageDialog();
            if (usageDlg != null) {
                // Posted with a 500 ms delay through DaemonHandler so that it appears after the
                // preset dialog has closed. Null means the usage-access dialog was already
                // triggered.
                DaemonHandler.postMainDelayed(new DelayedShowRunnable(this, usageDlg), 500L);
            }
        }
    }

}
