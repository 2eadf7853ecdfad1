/*
 * Keeps SkinListActivity's downloads in step with connectivity. On a CONNECTIVITY_CHANGE broadcast
 * it pauses all DownloadManager tasks when the network is lost and resumes them when the network
 * returns. The activity's loading flag records that a pause happened. Because of that flag,
 * resuming and refreshing the list only happen after an earlier disconnect, not on every connected
 * broadcast.
 */
package applock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torsavio.xlocker.applock.activity.SkinListActivity;

public class NetworkChangeReceiver extends BroadcastReceiver {
    final SkinListActivity activity;

    public NetworkChangeReceiver(SkinListActivity activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            if(NetworkUtils.isNetworkConnected(AppContext.getContext())) {
                if(SkinListActivity.getLoadingFlag(this.activity).get()) {
                    SkinListActivity.getLoadingFlag(this.activity).set(false);
                    DownloadManager.getInstance().resumeAll();
                    // Rows are refreshed only when the adapter holds items. notifyItemsChanged
                    // also switches item animation back on.
                    if(SkinListActivity.getAdapter(this.activity) != null && SkinListActivity.getAdapter(this.activity).getCount() > 0) {
                        SkinListActivity.getAdapter(this.activity).notifyItemsChanged();
                    }
                }
            } else {
                if(!SkinListActivity.getLoadingFlag(this.activity).get()) {
                    SkinListActivity.getLoadingFlag(this.activity).set(true);
                }

                // Pausing runs on every disconnected broadcast, even when the flag was already
                // set.
                DownloadManager.getInstance().pauseAll();
            }
        }

    }
}
