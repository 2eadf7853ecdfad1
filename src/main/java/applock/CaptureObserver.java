/*
 * Reloads the capture list view whenever the observed content changes, with the notice delivered
 * on the given handler.
 */
package applock;

import android.database.ContentObserver;
import android.os.Handler;

import com.torsavio.xlocker.applock.ui.view.CapturePictureListView;

public class CaptureObserver extends ContentObserver {

    final CapturePictureListView listView;

    public CaptureObserver(CapturePictureListView view, Handler handler) {
        super(handler);
        listView = view;
    }

    @Override
    public void onChange(boolean selfChange) {
        // The base call runs first, then the whole list reloads.
        super.onChange(selfChange);
        // Any change of capture_picture reloads the whole list.
        listView.loadCaptures();
    }
}
