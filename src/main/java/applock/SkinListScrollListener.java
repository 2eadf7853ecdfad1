/*
 * Turns off skin item animation once the user starts dragging the list; scroll state 1 is
 * SCROLL_STATE_TOUCH_SCROLL. Fling and idle states leave animation unchanged, and onScroll does
 * nothing.
 */
package applock;

import android.widget.AbsListView;

import com.torsavio.xlocker.applock.activity.SkinListActivity;

public class SkinListScrollListener implements AbsListView.OnScrollListener {
    final SkinListActivity activity;

    public SkinListScrollListener(SkinListActivity activity) {
        this.activity = activity;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if(scrollState == 1) {
            SkinListActivity.getAdapter(this.activity).setAnimationEnabled(false);
        }

    }
}
