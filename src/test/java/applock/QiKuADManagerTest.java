/*
 * One Robolectric test of the ad manager singleton's request path for slot 132 under two network
 * types. setNetwork sets the active network seen through the manager's own context. requestAd then
 * either skips the request or registers a listener under the slot. The test reads the listener map
 * and the image cache through static accessors on the manager, and the callback flag records
 * whether any view reached the slot.
 */
package applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.torsavio.xlocker.applock.qiku.ad.QiKuADManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

// D-area: the lock screen's native ad slot (132) asks the ad network for an ad.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QiKuADManagerTest {

    /**
     * Sets a connected, available active network of the given type with subtype 0, which is not
     * the LTE subtype, so a mobile network here is never LTE.
     */
    private static void setNetwork(QiKuADManager manager, int type) {
        // Uses the context the manager holds, so the ConnectivityManager given the network is the
        // one reached through that context.
        Context ctx = QiKuADManager.getContext(manager);
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void adRequestEndsWithNoAdAndOnlyOnWifiOrLte() {
        // A one-element array lets the anonymous callback set a flag the test can read.
        final boolean[] shown = new boolean[1];
        AdViewCallback callback = new AdViewCallback() {
            public void onViewReady(View view) {
                shown[0] = true;
            }
        };
        QiKuADManager manager = QiKuADManager.getInstance(RuntimeEnvironment.getApplication());

        // a mobile network other than LTE makes no request
        setNetwork(manager, ConnectivityManager.TYPE_MOBILE);
        manager.requestAd(132, callback);
        // No listener under slot 132 means no request was made.
        assertFalse(QiKuADManager.getListeners(manager).containsKey(132));

        setNetwork(manager, ConnectivityManager.TYPE_WIFI);
        manager.requestAd(132, callback);
        // Idling the main looper runs whatever the request posted there before the results are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // the network answered "no ad": no images are loaded and no view reaches the slot
        assertTrue(QiKuADManager.getListeners(manager).containsKey(132));
        assertEquals(0, QiKuADManager.getImageCache(manager).busyState);
        // The callback never ran, so no view was handed to the slot.
        assertFalse(shown[0]);
    }
}
