/*
 * Content observer that refreshes the capture badge on the feature view whenever a watched content
 * change is delivered to it.
 */
package applock;

import android.database.ContentObserver;
import android.os.Handler;

import com.torsavio.xlocker.applock.ui.view.AppLockFeatureView;

public class AppLockFeatureSettingsObserver extends ContentObserver {
    final AppLockFeatureView view;

    public AppLockFeatureSettingsObserver(AppLockFeatureView view, Handler handler) {
        // The handler passed to the superclass decides which thread onChange runs on, so the badge
        // update touches the view on that thread.
        super(handler);
        this.view = view;
    }

    @Override
    public boolean deliverSelfNotifications() {
        return super.deliverSelfNotifications();
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        AppLockFeatureView.updateCaptureBadge(this.view);
    }
}
