/*
 * Robolectric tests that drive the app-lock settings hub through its rows and then check the
 * effects. Each test builds a fresh activity with open(), clicks rows and answers the dialogs that
 * ShadowDialog returns. It then checks the lock managers, the stored preferences, the started
 * intents and the device policy shadow. Work the activity hands off is awaited with
 * ListHost.waitFor, which idles the main looper until a condition holds or about five seconds
 * pass.
 */
package com.torsavio.xlocker.applock.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.admin.DeviceAdminInfo;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.Camera;
import android.view.View;
import android.widget.TextView;

import applock.AppLockManager;
import applock.AppLockManager3;
import applock.CommonDialog;
import applock.PrefsReader;
import applock.RadioListView;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.chargescreen.activities.ChargeScreenSettingActivity;
import com.torsavio.xlocker.ui.common.layout.CommonListRow1;
import com.torsavio.xlocker.ui.common.layout.CommonListRowSwitcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The settings hub turns the lock off and on, sets the work mode, and each row opens its
 * screen; the trace switch and the self protection row.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLockSettingsEntryActivityTest {

    /**
     * The order matters. newProcess first clears the singletons left by an earlier test.
     * startGuard(0) then initializes the main process, binds the guard and waits until the
     * manager's locked list is empty. The lock is switched on last, so every test starts with the
     * switch checked.
     */
    @Before
    public void setUp() throws Exception {
        ListHost.newProcess();
        ListHost.startGuard(0);
        AppLockManager.getInstance().setAppLockEnabled(true);
    }

    /**
     * setup() takes the activity through create, start and resume. Each call gives a new instance
     * that reads the stored state again, which is how a second visit is checked.
     */
    private static AppLockSettingsEntryActivity open() {
        return Robolectric.buildActivity(AppLockSettingsEntryActivity.class).setup().get();
    }

    /**
     * The latest dialog is taken to be the mode chooser opened by the row click. The chosen index
     * is checked and confirmed with OK.
     */
    private static void chooseWorkMode(Activity activity, int index) {
        activity.findViewById(R.id.app_lock_work_mode).performClick();
        RadioListView modes = (RadioListView) ShadowDialog.getLatestDialog();
        modes.checkItem(index);
        modes.getButtonBar().getButtonOK().performClick();
        // The condition already holds, so the loop never runs. waitFor still idles the main looper
        // once at its end, so work posted by OK runs before the caller reads the mode.
        ListHost.waitFor(() -> true);
    }

    @Test
    public void lockSwitchAndWorkMode() {
        AppLockSettingsEntryActivity activity = open();
        CommonListRowSwitcher lockSwitch = (CommonListRowSwitcher) activity.findViewById(R.id.app_lock_enable);
        assertTrue(lockSwitch.isChecked());

        // turning off asks first
        lockSwitch.performClick();
        ((CommonDialog) ShadowDialog.getLatestDialog()).getButtonBar().getButtonOK().performClick();
        // Disabling can finish off the main thread, so this polls up to 100 times, 50 ms apart,
        // before the switch state is read.
        ListHost.waitFor(() -> !AppLockManager.getInstance().isAppLockEnabled());
        assertFalse(lockSwitch.isChecked());
        assertFalse(AppLockManager.getInstance().isAppLockEnabled());
        // Turning the lock back on takes no confirmation; the click alone starts it.
        lockSwitch.performClick();
        ListHost.waitFor(() -> AppLockManager.getInstance().isAppLockEnabled());
        assertTrue(AppLockManager.getInstance().isAppLockEnabled());

        chooseWorkMode(activity, 0);
        assertEquals(0, AppLockManager3.getInstance().getMode());
        chooseWorkMode(activity, 1);
        assertEquals(1, AppLockManager3.getInstance().getMode());
        // the next visit shows the chosen mode with its resume time
        String[] summaries = activity.getResources().getStringArray(R.array.app_lock_work_mode_summary);
        // A second instance reads mode 1 from storage, so its status text must be entry 1 of the
        // summary array.
        CommonListRow1 row = (CommonListRow1) open().findViewById(R.id.app_lock_work_mode);
        assertEquals(summaries[1], row.getStatusView().getText().toString());
    }

    @Test
    public void rowsOpenTheirScreens() {
        // One front-facing camera is registered with the camera shadow at id 0, so that camera
        // exists when the activity is created.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        Application app = RuntimeEnvironment.getApplication();
        AppLockSettingsEntryActivity activity = open();
        // rows and screens are parallel arrays: clicking rows[i] must start screens[i]. A new row
        // needs its class at the same index.
        int[] rows = {R.id.password_set, R.id.capture_theft, R.id.setting_chargescreen, R.id.proximity_lock, R.id.about};
        Class[] screens = {AppLockPasswordSettingActivity.class, AppLockCaptureSettingsActivity.class,
                ChargeScreenSettingActivity.class, AppLockProximitySetActivity.class, ApplockAboutActivity.class};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only what
            // its own click started. A click that starts nothing gives null, and the next line
            // then throws.
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void traceSwitchAndSelfProtection() throws Exception {
        AppLockSettingsEntryActivity activity = open();
        View trace = activity.findViewById(R.id.track_gesture);
        trace.performClick();
        // The key is negative, so true means the trace is off. The default of false makes the
        // assert fail if the click stored nothing.
        assertTrue(PrefsReader.getBoolean2(activity, "app_lock_not_track_gesture", false));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // the tip is titled as the row that turned the trace off
        assertEquals(((TextView) trace.findViewById(R.id.common_tv_title)).getText().toString(),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.common_txt_title)).getText().toString());

        CommonListRow1 protection = (CommonListRow1) activity.findViewById(R.id.self_protection);
        // the status stands inside the row, clear of its right edge
        assertTrue(protection.getStatusView().getRight() < protection.getWidth());
        protection.performClick();
        // The row starts the admin request for a result, so it shows up in the for-result queue,
        // not among plain starts.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.getAction());
        ComponentName admin = (ComponentName) request.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN);
        // Android's admin screen finds it among the device admins the manifest declares, or cancels
        List<ResolveInfo> admins = activity.getPackageManager().queryBroadcastReceivers(
                new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED), PackageManager.GET_META_DATA);
        // The DeviceAdminInfo constructor reads the receiver's device-admin meta-data, which is
        // why the test declares throws Exception. admins.get(0) needs the manifest to declare at
        // least one such receiver.
        assertEquals(admin, new DeviceAdminInfo(activity, admins.get(0)).getComponent());
        // the user grants it
        DevicePolicyManager dpm = (DevicePolicyManager) activity.getSystemService(Context.DEVICE_POLICY_SERVICE);
        // The admin is marked active before the OK result is delivered, as the system does once
        // the user grants it. With that result the row shows applock_startup_value.
        shadowOf(dpm).setActiveAdmin(admin);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals(activity.getString(R.string.applock_startup_value), protection.getStatusView().getText().toString());

        // turning it off asks first
        protection.performClick();
        ((CommonDialog) ShadowDialog.getLatestDialog()).getButtonBar().getButtonOK().performClick();
        // Confirming the dialog removes the admin from the policy manager, and the status falls
        // back to applock_startup_not_value.
        assertFalse(dpm.isAdminActive(admin));
        assertEquals(activity.getString(R.string.applock_startup_not_value), protection.getStatusView().getText().toString());
    }

    @Test
    public void cancelingSelfProtectionAfterGateKeeperKeepsScreen() {
        // With extra_from set to 1, the activity starts a gate activity for result as it is
        // created. That gate intent is the first for-result intent read below.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AppLockSettingsEntryActivity.class)
                .putExtra("extra_from", 1);
        AppLockSettingsEntryActivity activity =
                Robolectric.buildActivity(AppLockSettingsEntryActivity.class, start).setup().get();
        // the user passes the gate keeper, then asks for self protection and cancels Android's admin screen
        Intent gate = shadowOf(activity).getNextStartedActivityForResult().intent;
        // RESULT_OK on the gate's own intent lets the screen carry on past the gate.
        shadowOf(activity).receiveResult(gate, Activity.RESULT_OK, null);
        activity.findViewById(R.id.self_protection).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.getAction());
        // A cancel for the admin request, arriving after the gate's OK, must leave the activity
        // running rather than finishing it.
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());
    }
}
