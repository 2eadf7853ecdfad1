/*
 * Shows a full-screen lock for a given app package. startLockWithStatus starts this activity with
 * an explicit intent that carries the package name and a lock status. onCreate either builds a
 * FaceAuthController, or asks SkinStateRequester to report through the MayflyLockHandler. Resume,
 * pause, stop and destroy are forwarded to a LockScreenController that is set only through the
 * static setController, so each forward checks for null. The activity finishes on screen-off, on
 * the back key after launching home, or through finishLock. A local receiver for UNLOCK_ACTION
 * stays registered from onCreate to onDestroy.
 */
package com.torsavio.xlocker.applock.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import applock.AppContext;
import applock.AppLockConstants2;
import applock.AssistManager;
import applock.CameraWrapper;
import applock.FaceAuthController;
import android.support.v4.content.LocalBroadcastManager;
import applock.LockScreenController;
import applock.MayflyLockHandler;
import applock.MayflyLockReceiver;
import applock.ReportFacade;
import applock.ScreenOffListener2;
import applock.ScreenOffReceiver2;
import applock.SkinStateRequester;

import com.torsavio.xlocker.R;

public class MayflyLockActivity extends Activity implements ScreenOffListener2 {
    private static final String TAG = MayflyLockActivity.class.getSimpleName();
    /**
     * Starts empty, but onCreate overwrites it with the extra, which is null when the caller
     * passed an empty name.
     */
    private String packageName = "";
    private FaceAuthController lockScreenView;
    /**
     * Set on the first onResume and never cleared, so isResumed tells whether the activity has
     * ever resumed, not whether it is in front now.
     */
    private boolean resumed = false;
    private int lockStatus;
    /**
     * Action name that unlockReceiver is registered for with LocalBroadcastManager; it is public
     * and not final.
     */
    public static String UNLOCK_ACTION = "lock_screen_unlock";
    private RelativeLayout rootLayout;
    private LockScreenController lockController;
    private ScreenOffReceiver2 screenStateMonitor;
    private Handler handler;
    /**
     * Built with the activity at field initialisation, before onCreate registers it.
     */
    private final BroadcastReceiver unlockReceiver = new MayflyLockReceiver(this);

    public static void startLock(String packageName) {
        // Status 0 is the only status for which onCreate can choose face authentication.
        startLockWithStatus(packageName, 0);
    }

    public static void startLockWithStatus(String packageName, int status) {
        try {
            Context context = AppContext.getContext();
            Intent intent = new Intent();
            intent.setClassName(AppLockConstants2.getPackageName(), "com.torsavio.xlocker.applock.activity.MayflyLockActivity");
            PackageManager packageManager = context.getPackageManager();
            // The start goes ahead when no PackageManager is available; otherwise it runs only if
            // the explicit component resolves.
            if (packageManager == null || packageManager.resolveActivity(intent, 0) != null) {
                // Null or empty names are left out, so onCreate then reads a null package name.
                if (!TextUtils.isEmpty(packageName)) {
                    intent.putExtra("_pkgName", packageName);
                }

                intent.putExtra("lock_status", status);
                // setFlags replaces all existing flags, with one value for SDK 11 and up and
                // another below.
                if (Build.VERSION.SDK_INT >= 11) {
                    intent.setFlags(0x50808000);
                } else {
                    intent.setFlags(0x50800000);
                }

                // Started from the application context, not from an activity.
                context.startActivity(intent);
            }
        } catch (Exception e) {

            // Any exception from resolving or starting is reported as item 5003 instead of being
            // thrown.
            ReportFacade.reportItemValue(5003, 1);
        }

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        if (intent != null) {
            this.packageName = intent.getStringExtra("_pkgName");
            this.lockStatus = intent.getIntExtra("lock_status", 0);
        }
        Window window = this.getWindow();
        window.setFlags(1024, 1024);
        if (Build.VERSION.SDK_INT >= 14) {
            window.setFlags(8192, 8192);
        }
        // The window flags and this feature request come before setContentView, which the platform
        // requires for feature requests.
        this.requestWindowFeature(1);
        LayoutInflater layoutInflater = LayoutInflater.from(AppContext.getContext());
        // Inflated with the application context and given parameters that fill the parent in both
        // directions before it becomes the content view.
        this.rootLayout = (RelativeLayout) layoutInflater.inflate(R.layout.lock_main, null, false);
        this.rootLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        this.setContentView(this.rootLayout);
        // Created before the branch below because both the face controller and SkinStateRequester
        // receive it.
        this.handler = new MayflyLockHandler(this);
        this.screenStateMonitor = new ScreenOffReceiver2(this.getApplicationContext(), this);
        // Face authentication runs only for status 0 with face assist active and a usable camera;
        // every other case goes through the skin state request.
        if (this.lockStatus == 0 && AssistManager.getInstance().isFaceAssistActive() && CameraWrapper.isCameraAvailable()) {
            this.lockScreenView = new FaceAuthController(this.rootLayout, this.handler, this.packageName);
        } else {
            SkinStateRequester.requestSkinState(this.handler);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(UNLOCK_ACTION);
        LocalBroadcastManager.getInstance(AppContext.getContext()).registerReceiver(unlockReceiver, intentFilter);
    }

    protected void onResume() {
        super.onResume();
        if (lockController != null) {
            lockController.resume();
        }

        resumed = true;
    }

    protected void onPause() {
        if (lockController != null) {
            lockController.pause();
        }

        super.onPause();
    }

    protected void onStop() {
        if (lockController != null) {
            lockController.stop();
        }

        super.onStop();
    }

    protected void onDestroy() {
        if (lockController != null) {
            // On destroy the controller gets stopAd rather than stop.
            lockController.stopAd();
        }

        if (screenStateMonitor != null) {
            screenStateMonitor.unregister();
        }

        // Wrapped so that an exception while unregistering cannot skip super.onDestroy.
        try {
            LocalBroadcastManager.getInstance(AppContext.getContext()).unregisterReceiver(this.unlockReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // The back key leaves the lock screen for the home screen
        if (keyCode == 4) {
            try {
                Intent homeIntent = new Intent("android.intent.action.MAIN");
                homeIntent.setFlags(268435456);
                homeIntent.addCategory("android.intent.category.HOME");
                // A failure to start home is ignored, and the activity finishes either way.
                this.startActivity(homeIntent);
            } catch (Exception ignored) {
            }
            this.finish();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * Swallows any exception from finish. Both the screen-off callback and the static finishLock
     * use it.
     */
    private void finishSafely() {
        try {
            this.finish();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onScreenOff() {
        this.finishSafely();
    }

    public static String getLockPackage(MayflyLockActivity activity) {
        return activity.packageName;
    }

    public static int getLockStatus(MayflyLockActivity activity) {
        return activity.lockStatus;
    }

    public static Handler getHandler(MayflyLockActivity activity) {
        return activity.handler;
    }

    public static FaceAuthController getLockScreenView(MayflyLockActivity activity) {
        return activity.lockScreenView;
    }

    public static RelativeLayout getRootLayout(MayflyLockActivity activity) {
        return activity.rootLayout;
    }

    public static LockScreenController getController(MayflyLockActivity activity) {
        return activity.lockController;
    }

    public static LockScreenController setController(MayflyLockActivity activity, LockScreenController controller) {
        return activity.lockController = controller;
    }

    public static void finishLock(MayflyLockActivity activity) {
        activity.finishSafely();
    }

    public static boolean isResumed(MayflyLockActivity activity) {
        return activity.resumed;
    }


}
