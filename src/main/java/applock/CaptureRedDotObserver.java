/*
 * Watches the capture-picture content URI. On each change it marks the header's capture red dot
 * dirty and redraws the dot from a fresh count, running on the Handler that MainHeaderViewHolder
 * supplies.
 */
package applock;

import android.database.ContentObserver;
import android.os.Handler;

class CaptureRedDotObserver extends ContentObserver {

    CaptureRedDotObserver(MainHeaderViewHolder header, Handler handler) {
        super(handler);
        controller = header;
    }

    @Override
    public boolean deliverSelfNotifications() {
        return super.deliverSelfNotifications();
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        controller.captureRedDot.onStateChanged();
        controller.captureView.showRedPoint(controller.captureRedDot.isIndicatorShown());
    }
    final MainHeaderViewHolder controller;
}
