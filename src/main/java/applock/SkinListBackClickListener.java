/*
 * Back button handler for SkinListActivity. When the screen was opened with from-action 1, it
 * first sends a lock command for the activity's package. It then always finishes the activity.
 */
package applock;

import android.view.View;

import com.torsavio.xlocker.applock.activity.SkinListActivity;

public class SkinListBackClickListener implements View.OnClickListener {
    final SkinListActivity activity;

    public SkinListBackClickListener(SkinListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(SkinListActivity.getFromAction(this.activity) == 1) {
            AppLockManager2.sendLockCommand(SkinListActivity.getActPackage(this.activity));
        }

        this.activity.finish();
    }
}
