/*
 * Opens the charge screen settings page when a touch lands on the tracked view, judged in raw
 * screen coordinates, and dismisses the popup.
 */
package applock;

import android.content.Intent;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.torsavio.xlocker.chargescreen.activities.ChargeScreenSettingActivity;
import com.torsavio.xlocker.chargescreen.activities.KeyguardActivity;

public class SettingsEntryTouchListener implements View.OnTouchListener {
    final KeyguardActivity activity;
    final View view;

    public SettingsEntryTouchListener(KeyguardActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int[] coordinates = new int[2];
        this.view.getLocationOnScreen(coordinates);
        int width = this.view.getWidth();
        Rect bounds = new Rect();
        // The hit box is square, width by width, starting at the view's screen position, so a view
        // taller than it is wide is tested only over its top part.
        bounds.set(coordinates[0], coordinates[1], coordinates[0] + width, coordinates[1] + width);
        if (bounds.contains((int) event.getRawX(), (int) event.getRawY())) {
            Intent intent = new Intent(this.activity, ChargeScreenSettingActivity.class);
            this.activity.startActivityForResult(intent, 3);
            KeyguardActivity.getPopupWindow(this.activity).dismiss();
        }
        // Returning false lets the event continue to the view's own handling.
        return false;
    }
}
