/*
 * Positive button of the preset-apps dialog. It dismisses the dialog and, while usage access is
 * still missing, builds the usage guide dialog and shows it 500 ms later through
 * PresetDialogShowRunnable. Nothing is posted when the manager returns no guide dialog because the
 * guide was already built once.
 */
package applock;

import android.view.View;

class PresetDialogClickListener implements android.view.View.OnClickListener
{

    PresetDialogClickListener(TriggerGuideDialogManager presenter, SafeDialog dialog)
    {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
        if(!UsageAccessHelper.isUsageAccessOk(AppContext.getAppContext()))
        {
            SafeDialog wrappedDialog = presenter.createAppUsageGuideDialog();
            if(wrappedDialog != null)
                DaemonHandler.postMainDelayed(new PresetDialogShowRunnable(this, wrappedDialog), 500L);
        }
    }

    final TriggerGuideDialogManager presenter;
    final SafeDialog dialog;
}
