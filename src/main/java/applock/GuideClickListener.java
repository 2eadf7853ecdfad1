/*
 * Click listener for the usage-access guide overlay: a click removes the held view and clears
 * UsageAccessHelper's cached WindowManager and layout params.
 */
package applock;

import android.view.View;

final class GuideClickListener implements View.OnClickListener{

    final View view;

    GuideClickListener(View view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (UsageAccessHelper.windowManager != null) {
            UsageAccessHelper.windowManager.removeView(view);
            UsageAccessHelper.windowManager = null;
            UsageAccessHelper.layoutParams = null;
        }
    }
}
