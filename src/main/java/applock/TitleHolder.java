package applock;

import android.widget.TextView;

import com.torsavio.xlocker.applock.ui.view.AppLockMainListView;

/**
 * Row tag of the section titles in the main list.
 */
class TitleHolder {
    final AppLockMainListView listView;
    TextView title;

    TitleHolder(AppLockMainListView listView) {
        this.listView = listView;
    }
}
