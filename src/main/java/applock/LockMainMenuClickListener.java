/*
 * Reports item 24, then shows a two-item drop-down menu, with more settings and rate, anchored to
 * the clicked view.
 */
package applock;

import android.view.View;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.ui.LockMainActivity;

public class LockMainMenuClickListener implements View.OnClickListener {
    final LockMainActivity activity;

    public LockMainMenuClickListener(LockMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ReportFacade.reportItemValue(24, 1);
        DropDownPopup popup = new DropDownPopup(this.activity);
        // The item click listener comes from the activity; the index it receives follows this
        // array order.
        popup.setItems(new String[]{this.activity.getResources().getString(R.string.applock_more_setting_item), this.activity.getResources().getString(R.string.rate)});
        popup.setOnItemClickListener(LockMainActivity.getMenuItemClickListener(this.activity));
        int width = AttributeUtils.dp2px(AppContext.getContext(), 120.0f);
        popup.setItemWidth(width);
        // Example: a 120 dp width and a 45 dp offset give an x offset of -75 dp, shifting the
        // popup 75 dp left of the anchor's left edge.
        popup.showAsDropDown(v, (width * -1) + AttributeUtils.dp2px(AppContext.getContext(), 45.0f), 0);
    }
}
