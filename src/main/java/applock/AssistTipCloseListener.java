/*
 * Closes the assist tip screen and hands RESULT_OK back to the activity that started it for a
 * result.
 */
package applock;

import android.app.Activity;
import android.view.View;

import com.torsavio.xlocker.applock.ui.AppLockAssistTipActivity;

public class AssistTipCloseListener implements View.OnClickListener {

    //-------------- data --------------
    final AppLockAssistTipActivity activity;

    public AssistTipCloseListener(AppLockAssistTipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The result is set before finish so that the caller receives it.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

}
