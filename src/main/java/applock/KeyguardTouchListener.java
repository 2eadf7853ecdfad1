/*
 * Lets the user swipe the charging panel to the right to dismiss the keyguard. The panel follows
 * the finger while it moves, and on release the activity either finishes or slides the panel back.
 */
package applock;

import android.view.MotionEvent;
import android.view.View;

import com.torsavio.xlocker.chargescreen.activities.KeyguardActivity;

public class KeyguardTouchListener implements View.OnTouchListener {
    final KeyguardActivity activity;

    public KeyguardTouchListener(KeyguardActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The start X goes into the value behind setDragOffsetY and the current X into
                // setDragOffsetX; their difference is the drag distance.
                KeyguardActivity.setDragOffsetY(this.activity, event.getRawX());
                KeyguardActivity.setDragOffsetX(this.activity, event.getRawX());
                break;
            case MotionEvent.ACTION_MOVE:
                KeyguardActivity.setDragOffsetX(this.activity, event.getRawX());
                float dragOffset = KeyguardActivity.getDragOffsetX(this.activity)
                        - KeyguardActivity.getDragOffsetY(this.activity);
                // Only rightward drags move the panel; a leftward drag leaves it where it was.
                if (dragOffset > 0) {
                    KeyguardActivity.getChargingPanel(this.activity).setTranslationX(dragOffset);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Example: down at 100 and up at 350 give a distance of 250, which finishes the
                // activity only if the threshold is below 250.
                if (KeyguardActivity.getDragOffsetX(this.activity)
                        - KeyguardActivity.getDragOffsetY(this.activity)
                        > KeyguardActivity.getSlideThreshold(this.activity)) {
                    this.activity.finish();
                } else {
                    KeyguardActivity.slideBack(this.activity,
                            KeyguardActivity.getChargingPanel(this.activity));
                }
                break;
            default:
                // Other actions are left unconsumed so that other handlers can receive them.
                return false;
        }
        return true;
    }
}
