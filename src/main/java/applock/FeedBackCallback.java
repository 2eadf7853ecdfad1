/*
 * Reacts to the outcome of a feedback submission on behalf of FeedBackActivity. The success path
 * and the error path both dismiss the activity's progress dialog when one exists, then show a
 * short toast. Only a true result closes the activity, so after a failed or network-failed submit
 * the user stays on the form and can retry.
 */
package applock;

import android.widget.Toast;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.activity.FeedBackActivity;

public class FeedBackCallback implements ResultCallback {
    final FeedBackActivity activity;

    public FeedBackCallback(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // The result is cast to Boolean. Any other type throws ClassCastException, and a null
        // result throws NullPointerException when it is unboxed below.
        handleFeedbackResult((Boolean) result);
    }

    public void handleFeedbackResult(Boolean success) {
        if(activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        int messageId = success.booleanValue() ? R.string.thanks_feedback : R.string.commit_error_feedback;
        // The literal 0 is Toast.LENGTH_SHORT.
        Toast.makeText(activity, messageId, 0).show();
        if(success.booleanValue()) {
            activity.finish();
        }
    }

    @Override
    public void onError(int i, Exception e) {
        if(activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        Toast.makeText(activity, R.string.mobile_net_error_toast, 0).show();
    }
}
