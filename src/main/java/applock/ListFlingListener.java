/*
 * Gesture listener that shows the indexer of an IndexableListView whenever the user flings or
 * scrolls a list of at least 16 entries; shorter lists never show it. Both handlers return the
 * base SimpleOnGestureListener result, which is false, so the gesture is not consumed here.
 */
package applock;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.torsavio.xlocker.applock.ui.view.IndexableListView;

public class ListFlingListener extends GestureDetector.SimpleOnGestureListener
{

    public ListFlingListener(IndexableListView view)
    {
        super();
        this.listView = view;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        if(listView.getAdapter().getCount() >= 16) {
            IndexableListView.getIndexer(listView).show();
        }

        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        if(listView.getAdapter().getCount() >= 16) {
            IndexableListView.getIndexer(listView).show();
        }

        return super.onScroll(e1, e2, distanceX, distanceY);
    }
    final IndexableListView listView;
}
