/*
 * Click listener that closes the given FeedBackActivity by calling its finish() whenever the
 * attached view is clicked.
 */
package applock;

import android.view.View;

import com.torsavio.xlocker.applock.activity.FeedBackActivity;

public class FeedBackCloseListener implements View.OnClickListener {

    final FeedBackActivity activity;

    public FeedBackCloseListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
