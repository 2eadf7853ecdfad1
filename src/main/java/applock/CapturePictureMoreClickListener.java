/*
 * Builds and shows the overflow popup of the capture list screen when the more button is tapped.
 * Item clicks are routed to the activity's item listener, CapturePictureItemClickListener.
 */
package applock;

import android.view.View;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.ui.AppLockCapturePictureActivity;

public class CapturePictureMoreClickListener implements View.OnClickListener {

    //--------------- data ---------------
    final AppLockCapturePictureActivity activity;
    //------------------ logic --------------
    public CapturePictureMoreClickListener(AppLockCapturePictureActivity app) {
        activity = app;
    }

    @Override
    public void onClick(View view) {
        ReportFacade.reportItemValue(24, 1);
        DropDownPopup popup = new DropDownPopup(activity);
        int size = CapturePictureManager.getInstance().queryAllCaptures().size();
        // With no captures the popup lists settings only. Otherwise it adds delete all as the
        // second item, which the item listener handles as position 1.
        String[] items = (size > 0) ? new String[] {
                activity.getResources().getString(R.string.applock_more_setting_item),
                activity.getResources().getString(R.string.capture_pic_delete_all)
        } : new String[] { activity.getResources()
                .getString(R.string.applock_more_setting_item)
        };
        popup.setItems(items);
        popup.setOnItemClickListener(AppLockCapturePictureActivity
                .getItemClickListener(activity));
        int width = AttributeUtils.dp2px(AppContext.getContext(), 120.0F);
        popup.setItemWidth(width);
        // Moves the popup left of the anchor's left edge by its width minus 45 dp. For example,
        // with a 2x density scale the width is 240 px and the offset is -240 + 90 = -150 px.
        int xOffset = -1 * width + AttributeUtils.dp2px(AppContext.getContext(), 45.0F);
        popup.showAsDropDown(view, xOffset, 0);
    }

}
