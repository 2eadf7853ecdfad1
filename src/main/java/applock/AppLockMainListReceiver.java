/*
 * Broadcast receiver that reloads the main list view for any intent it gets. It checks no action,
 * so filtering depends on how it is registered.
 */
package applock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torsavio.xlocker.applock.ui.view.AppLockMainListView;

public class AppLockMainListReceiver extends BroadcastReceiver {
    final AppLockMainListView listView;

    public AppLockMainListReceiver(AppLockMainListView listView) {
        this.listView = listView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLockMainListView.reload(this.listView);
    }
}
