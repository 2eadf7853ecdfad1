/*
 * Click handler that dismisses a tip header in the individual list. It hides the given view,
 * removes it from the activity's list, redraws the list and stores false through
 * AppLockPrefs.setIndividTipShown.
 */
package applock;

import android.view.View;

import com.torsavio.xlocker.applock.activity.IndividualListActivity;

public class HeaderHideListener implements View.OnClickListener {
    final IndividualListActivity activity;
    final View view;

    public HeaderHideListener(IndividualListActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.setVisibility(View.GONE);
        IndividualListActivity.getListView(activity).removeHeaderView(view);
        IndividualListActivity.getListView(activity).invalidate();
        AppLockPrefs.setIndividTipShown(false);
    }
}
