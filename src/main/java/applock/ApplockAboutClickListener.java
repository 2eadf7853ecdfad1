/*
 * Dispatches clicks on the about screen's privacy statement, usage permission and contact entries
 * to ApplockAboutActivity. The clicked view's id picks the action.
 */
package applock;

import android.content.Intent;
import android.view.View;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.activity.FeedBackActivity;
import com.torsavio.xlocker.applock.ui.ApplockAboutActivity;

public class ApplockAboutClickListener implements View.OnClickListener {
    final ApplockAboutActivity activity;

    public ApplockAboutClickListener(ApplockAboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any other id does nothing, and each handled case returns right after its action.
        switch (v.getId()) {
            case R.id.privacy_statement:
                ApplockAboutActivity.showPrivacyStatement(this.activity);
                return;
            case R.id.usage_permission:
                ApplockAboutActivity.showUsagePermission(this.activity);
                return;
            case R.id.contact_us:
                // When AppLockConstants2.enabled is set, contact goes through contactUs.
                // Otherwise the feedback screen is started directly.
                if (AppLockConstants2.enabled) {
                    ApplockAboutActivity.contactUs(this.activity);
                    return;
                } else {
                    // The feedback screen is opened with an explicit intent that uses the about
                    // activity as its context.
                    this.activity.startActivity(new Intent(this.activity, FeedBackActivity.class));
                    return;
                }
            default:
                return;
        }
    }
}
