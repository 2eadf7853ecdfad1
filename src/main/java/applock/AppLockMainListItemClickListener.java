/*
 * Handles a tap on an app row. When app lock is enabled, it toggles the row's checkbox and
 * refreshes the item. Otherwise it shows a dialog offering to open the app lock settings.
 */
package applock;

import android.view.View;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.ui.view.AppLockMainListView;

public class AppLockMainListItemClickListener implements View.OnClickListener {
    final AppLockMainListView listView;

    public AppLockMainListItemClickListener(AppLockMainListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // Only views tagged with an AppItemHolder are handled; the holder's position locates the
        // item through the adapter.
        if (tag != null && (tag instanceof AppItemHolder)) {
            AppItemHolder holder = (AppItemHolder) tag;
            AppLockMainListItem item = AppLockMainListView.getItemAdapter(this.listView).getItemAt(holder.position);
            // Non-selectable rows, such as the feature and tip items, ignore the tap.
            if (item.isSelectable()) {
                if (AppLockManager.getInstance().isAppLockEnabled()) {
                    holder.checkBox.toggle();
                    item.refresh();
                    return;
                }
                CommonDialog dialog = new CommonDialog(AppLockMainListView.getHostContext(this.listView));
                dialog.setTitle(R.string.common_heart_tip);
                dialog.setContentText(R.string.applock_disable_dialog_tip);
                dialog.setNegativeText(R.string.startup_temp_not);
                dialog.setPositiveText(R.string.startup_go);
                // Both button listeners receive this dialog so each can dismiss it after its own
                // action.
                dialog.setPositiveListener(new AppLockMainListOpenSettingsListener(this, dialog));
                dialog.setNegativeListener(new AppLockMainListCancelListener(this, dialog));
                dialog.show();
                // Item 88 is reported every time the disabled-lock dialog is shown.
                ReportFacade.reportItemValue(88, 1);
            }
        }
    }
}
