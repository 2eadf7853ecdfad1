/*
 * Puts a ready ad view into the keyguard's ad container, replacing its earlier contents, and makes
 * it visible; a null view leaves the container unchanged.
 */
package applock;

import android.view.View;

import com.torsavio.xlocker.chargescreen.activities.KeyguardActivity;

public class KeyguardViewCallback implements AdViewCallback {
    final KeyguardActivity activity;

    private KeyguardViewCallback(KeyguardActivity activity) {
        this.activity = activity;
    }

    /**
     * The touch listener argument is not stored; only the activity is kept.
     */
    public KeyguardViewCallback(KeyguardActivity activity, KeyguardTouchListener touchListener) {
        this(activity);
    }

    @Override
    public void onViewReady(View adView) {
        if (adView != null) {
            KeyguardActivity.getAdContainer(this.activity).removeAllViews();
            KeyguardActivity.getAdContainer(this.activity).addView(adView);
            KeyguardActivity.getAdContainer(this.activity).setVisibility(View.VISIBLE);
        }
    }
}
