/*
 * Robolectric tests that drive the charge screen through its entry points: PowerReceiver deciding
 * whether to start KeyguardActivity, KeyguardActivity reading battery broadcasts and answering
 * touches and results, and ChargeScreenSettingActivity storing the enable switch. setUp gives
 * every test the same application and waits for the cloud config. The battery helper posts a
 * sticky battery broadcast and drains the main looper, so the receiver and the screen see it
 * before any assertion. The swipe helper fakes a horizontal drag on the charging panel.
 * Start-order checks rely on getNextStartedActivity, which removes each intent it returns.
 */
package com.torsavio.xlocker.chargescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import applock.AppContext;
import applock.CloudConfigManager;
import applock.PrefsReader;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.chargescreen.activities.ChargeScreenSettingActivity;
import com.torsavio.xlocker.chargescreen.activities.KeyguardActivity;
import com.torsavio.xlocker.chargescreen.receivers.PowerReceiver;
import com.torsavio.xlocker.ui.common.layout.CommonListRowSwitcher;
import com.torsavio.xlocker.ui.common.layout.CommonTitleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

// Power events open the charge screen, which shows level, stage and date, closes on a
// 40 % swipe, and its setting turns it off.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChargeScreenTest {
    /**
     * Reassigned in every setUp, so no test sees another test's instance.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The context is set before the cloud config loads.
        AppContext.setContext(app);
        // the default cloud config that ships turns the charge screen feature (item 2) on
        CloudConfigManager.getInstance().loadConfigAsync();
        // Loading is asynchronous, so this polls every 20 ms for up to 5 seconds until item 2
        // appears. Past the deadline the test runs anyway, and the checks that expect the screen
        // to open depend on the item being there.
        long end = SystemClock.uptimeMillis() + 5000;
        while (CloudConfigManager.getInstance().getItem(2) == null && SystemClock.uptimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    /**
     * The screen's percentage comes from level over scale, so battery(45, 50, ...) should read as
     * 90. The broadcast is sticky, so a screen built later still gets the last value at setup.
     */
    private void battery(int level, int scale, int status) {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra("level", level);
        battery.putExtra("scale", scale);
        battery.putExtra(BatteryManager.EXTRA_STATUS, status);
        app.sendStickyBroadcast(battery);
        // Drains the main looper so already-registered receivers, such as an open charge screen,
        // handle the broadcast now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void powerConnectedOpensChargeScreenOnlyWhileEnabled() {
        // 45 of 50 makes 90 %, and the status says charging, which matches a power-connected
        // event.
        battery(45, 50, BatteryManager.BATTERY_STATUS_CHARGING);
        new PowerReceiver().onReceive(app, new Intent(Intent.ACTION_POWER_CONNECTED));
        // This call removes the intent it returns, so the later null checks see only activities
        // started afterwards.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(KeyguardActivity.class.getName(), started.getComponent().getClassName());
        // The screen gets the event that triggered it under the extra "action".
        assertEquals(Intent.ACTION_POWER_CONNECTED, started.getStringExtra("action"));

        // a disconnect while still charging does not match the battery state
        new PowerReceiver().onReceive(app, new Intent(Intent.ACTION_POWER_DISCONNECTED));
        // A null here proves the disconnect started nothing, because the earlier start was already
        // consumed.
        assertNull(shadowOf(app).getNextStartedActivity());

        // turned off in its setting
        ChargeScreenSettingActivity setting = Robolectric.buildActivity(ChargeScreenSettingActivity.class).setup().get();
        // Clicking flips the stored switch from its default on to off. The receiver below must
        // read that stored value.
        ChargeScreenSettingActivity.getEnableSwitch(setting).performClick();
        new PowerReceiver().onReceive(app, new Intent(Intent.ACTION_POWER_CONNECTED));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void chargeScreenShowsLevelStageDateAndClosesOnSwipe() throws Exception {
        battery(45, 50, BatteryManager.BATTERY_STATUS_CHARGING);
        // The sticky broadcast sent just before gives the screen 90 % at setup.
        KeyguardActivity activity = Robolectric.buildActivity(KeyguardActivity.class,
                new Intent(app, KeyguardActivity.class).putExtra("action", Intent.ACTION_POWER_CONNECTED)).setup().get();
        TextView level = (TextView) activity.findViewById(R.id.batteryLevelId);
        TextView stage = (TextView) activity.findViewById(R.id.chargingStageId);
        assertEquals("90", level.getText().toString());
        // the level is drawn over the wave in another colour than the wave's
        java.lang.reflect.Field wave = com.torsavio.xlocker.chargescreen.view.WaveView.class.getDeclaredField("frontColor");
        wave.setAccessible(true);
        assertNotEquals(level.getCurrentTextColor(), wave.getInt(activity.findViewById(R.id.waterWaveId)));
        // At 90 % while charging, the stage shows the smooth-charge text.
        assertEquals(activity.getString(R.string.chargescreen_smooth_charge), stage.getText().toString());
        assertFalse(((TextView) activity.findViewById(R.id.dateTextId)).getText().toString().isEmpty());

        // a later battery broadcast reaches the screen
        battery(97, 100, BatteryManager.BATTERY_STATUS_CHARGING);
        // 97 of 100 reads as "97". The stage moves to trickle, so its boundary lies somewhere
        // between 90 and 97.
        assertEquals("97", level.getText().toString());
        assertEquals(activity.getString(R.string.chargescreen_trickle_charge), stage.getText().toString());

        // back is ignored; the "more" popup opens the setting (request 3), which returns result 2
        activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertFalse(activity.isFinishing());
        KeyguardActivity.getMoreSettingIcon(activity).performClick();
        // Clicking the popup's content view is the only step needed to start the setting screen.
        KeyguardActivity.getPopupWindow(activity).getContentView().performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ChargeScreenSettingActivity.class.getName(), forResult.intent.getComponent().getClassName());
        assertEquals(3, forResult.requestCode);
        // Result 2 with the screen still enabled must leave it open.
        shadowOf(activity).receiveResult(forResult.intent, 2, new Intent().putExtra("enable_chargescreen", true));
        assertFalse(activity.isFinishing());

        // a swipe of 30 % of the width slides back
        View panel = activity.findViewById(R.id.chargingPanelId);
        // Swipe distances are fractions of this width; at 320 px, 30 % is 96 px.
        int width = KeyguardActivity.getScreenWidth(activity);
        swipe(panel, width * 0.3f);
        assertFalse(activity.isFinishing());
        // the setting turned off closes the screen
        KeyguardActivity.getMoreSettingIcon(activity).performClick();
        KeyguardActivity.getPopupWindow(activity).getContentView().performClick();
        forResult = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(forResult.intent, 2, new Intent().putExtra("enable_chargescreen", false));
        // The same result with the screen disabled makes it finish.
        assertTrue(activity.isFinishing());

        // a swipe of 45 % closes it
        KeyguardActivity other = Robolectric.buildActivity(KeyguardActivity.class).setup().get();
        swipe(other.findViewById(R.id.chargingPanelId), width * 0.45f);
        assertTrue(other.isFinishing());
    }

    /**
     * Down at (10, 100), then a move and an up at 10 + distance, 50 ms apart. The y stays the
     * same, so the drag is purely horizontal.
     */
    private void swipe(View panel, float distance) {
        long t = SystemClock.uptimeMillis();
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10 + distance, 100, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10 + distance, 100, 0));
    }

    @Test
    public void settingScreenTogglesAndReturnsTheResult() {
        ActivityController<ChargeScreenSettingActivity> controller = Robolectric.buildActivity(ChargeScreenSettingActivity.class).setup();
        ChargeScreenSettingActivity activity = controller.get();
        CommonTitleBar titleBar = (CommonTitleBar) activity.findViewById(R.id.chargescreen_setting_title_bar);
        CommonListRowSwitcher row = ChargeScreenSettingActivity.getEnableSwitch(activity);
        assertEquals(activity.getString(R.string.chargescreen_setting_title),
                ((TextView) titleBar.findViewById(R.id.common_tv_title)).getText().toString());
        assertEquals(activity.getString(R.string.chargescreen_setting_enable),
                ((TextView) row.findViewById(R.id.common_tv_title)).getText().toString());
        // The switch starts checked when nothing has been stored yet.
        assertTrue(row.isChecked());

        row.performClick();
        assertFalse(row.isChecked());
        // The stored value is read with a default of true, so false proves the click wrote it.
        assertFalse(PrefsReader.getBoolean2(app, "PREF_CHARGESCREEN_ENABLE", true));

        // back on the title bar returns result 2 with the stored state
        titleBar.getBackImageView().performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(2, shadow.getResultCode());
        // The extra is read with a default of true, so false proves the stored state was put in
        // the result.
        assertFalse(shadow.getResultIntent().getBooleanExtra("enable_chargescreen", true));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void screenClosesOnPrepareExitBroadcast() {
        // The setting screen stands in for the UI here; only its finishing is checked.
        Activity activity = Robolectric.buildActivity(ChargeScreenSettingActivity.class).setup().get();
        // The exit action goes through the local broadcast manager, and the looper is drained so
        // it is delivered.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("com.torsavio.xlocker.action.ACTION_PREPARE_EXIT_UI_PROCESS"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
