/*
 * Checks that both ad slots stay empty when no ad comes back. The test marks a connected Wi-Fi
 * network as active and sends a sticky battery broadcast at 50 of 100 while charging. It then
 * builds KeyguardActivity and MayflyLockActivity and checks that QiKuADManager holds listeners for
 * both ad ids. After idling the main looper, it asserts that neither screen holds an ad view,
 * neither activity finishes, and the keyguard shows the battery level.
 */
package com.torsavio.xlocker.applock.qiku.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import applock.AdBannerController;
import applock.AppContext;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.activity.MayflyLockActivity;
import com.torsavio.xlocker.chargescreen.activities.KeyguardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

// The ad requests for the charge screen (131) and the lock-screen banner (132) get "no ad"
// from the ad service, and both screens go on without one.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeAdsTest {

    @Test
    public void noAdLeavesBothSlotsEmpty() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        // A connected Wi-Fi network is set as active on the shadow ConnectivityManager before
        // either activity is built.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra("level", 50);
        battery.putExtra("scale", 100);
        battery.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING);
        // Because the broadcast is sticky, KeyguardActivity gets this state when it registers;
        // level 50 over scale 100 gives the "50" checked in batteryLevelId below.
        app.sendStickyBroadcast(battery);

        KeyguardActivity keyguard = Robolectric.buildActivity(KeyguardActivity.class).setup().get();
        Intent lockIntent = new Intent(app, MayflyLockActivity.class).putExtra("_pkgName", "com.example.mail");
        MayflyLockActivity lock = Robolectric.buildActivity(MayflyLockActivity.class, lockIntent).setup().get();
        QiKuADManager manager = QiKuADManager.getInstance(app);
        // Both activities register with the single manager returned by getInstance, so its
        // listener map holds 131 and 132 before the looper is idled.
        assertTrue(QiKuADManager.getListeners(manager).containsKey(131));
        assertTrue(QiKuADManager.getListeners(manager).containsKey(132));

        // Idling runs the queued main-thread work, including the handling of the no-ad responses,
        // before the slots are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, KeyguardActivity.getAdContainer(keyguard).getChildCount());
        assertFalse(AdBannerController.isShowing);
        // The lock-screen banner frame must be hidden as well as empty, while
        // AdBannerController.isShowing has already been checked to stay false.
        assertEquals(View.GONE, lock.findViewById(R.id.apull_ad2).getVisibility());
        assertEquals(0, ((FrameLayout) lock.findViewById(R.id.apull_ad2)).getChildCount());
        assertFalse(keyguard.isFinishing());
        assertFalse(lock.isFinishing());
        assertEquals("50", ((android.widget.TextView) keyguard.findViewById(R.id.batteryLevelId)).getText().toString());
    }
}
