/*
 * Shows the keyguard's popup menu near the top-right of the screen when clicked.
 */
package applock;

import android.view.Gravity;
import android.view.View;

import com.torsavio.xlocker.chargescreen.activities.KeyguardActivity;

public class PopupClickListener implements View.OnClickListener {
    final KeyguardActivity activity;

    public PopupClickListener(KeyguardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int offsetX = AttributeUtils.dp2px(this.activity, 96);
        int offsetY = AttributeUtils.dp2px(this.activity, 72);
        // With NO_GRAVITY, x and y are measured from the window's top-left, so the popup's left
        // edge sits offsetX pixels in from the right edge of the screen and offsetY pixels below
        // the top.
        KeyguardActivity.getPopupWindow(this.activity).showAtLocation(
                KeyguardActivity.getMoreSettingIcon(this.activity),
                Gravity.NO_GRAVITY,
                KeyguardActivity.getScreenWidth(this.activity) - offsetX,
                offsetY
        );
    }
}
