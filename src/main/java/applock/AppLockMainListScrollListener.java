/*
 * Pauses the list view's controller while the list is scrolling or flinging, and resumes it once
 * scrolling stops.
 */
package applock;

import android.widget.AbsListView;

import com.torsavio.xlocker.applock.ui.view.AppLockMainListView;

public class AppLockMainListScrollListener implements AbsListView.OnScrollListener {
    final AppLockMainListView listView;

    public AppLockMainListScrollListener(AppLockMainListView listView) {
        this.listView = listView;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // States follow AbsListView: 0 is idle, 1 is touch scroll and 2 is fling. Both moving
        // states pause, only idle resumes, and other values are ignored.
        switch (scrollState) {
            case 0:
                this.listView.mController.resume();
                return;
            case 1:
                this.listView.mController.pause();
                return;
            case 2:
                this.listView.mController.pause();
                return;
            default:
                return;
        }
    }
}
