/*
 * Runs the main app-lock list screen. onCreate wires the tip, the title bar with its settings
 * button and red dot, and the list view, then registers a global reload receiver and a local
 * prompt-changed receiver, which onDestroy unregisters. Public static helpers let the separate
 * listener, receiver and runnable classes, each given this activity, reach private methods and the
 * triggered flag. Each resume posts a startup dialog runnable after 700 ms, forwards onResume to
 * the list and refreshes the tip. Package names passed in the launching intent are locked through
 * AppLockManager when parsed.
 */
package com.torsavio.xlocker.applock.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import applock.AppContext;
import applock.AppLockInfo;
import applock.AppLockConstants2;
import applock.AppLockManager;
import applock.BroadcastHelper;
import applock.ConfigReloadReceiver;
import applock.DaemonHandler;
import applock.LockStateManager;
import applock.MainSettingsClickListener;
import applock.MainStartupDialogRunnable;
import applock.MainTipClickListener;
import applock.ActivityLifecycleCallbacks;
import applock.PrefsWriter;
import applock.PromptChangedReceiver;
import applock.ReportFacade;
import applock.SystemUtils;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.ui.base.BaseActivity;
import com.torsavio.xlocker.applock.ui.view.AppLockMainListView;
import com.torsavio.xlocker.ui.common.layout.CommonTitleBar;

import java.util.ArrayList;
import java.util.HashSet;

public class AppLockMainActivity extends BaseActivity {

    private final static String TAG = AppLockMainActivity.class.getSimpleName();

    /**
     * Fetched lazily on the first loadAppIcon call and reused afterward.
     */
    private PackageManager packageManager;
    /**
     * Holds the main list view through the lifecycle interface it is assigned to. The activity
     * forwards onCreate, onResume and onDestroy to it when it is non-null.
     */
    private ActivityLifecycleCallbacks listView;
    /**
     * Only read and written through the static isTriggered and setTriggered helpers.
     */
    private boolean triggered;
    private View settingsButton;

    private View.OnClickListener settingClickListener = new MainSettingsClickListener(this);

    private View.OnClickListener tipClickListener = new MainTipClickListener(this);

    private BroadcastReceiver reloadReceiver = new ConfigReloadReceiver(this);

    private BroadcastReceiver promptReceiver = new PromptChangedReceiver(this);

    public static Drawable getAppIconFor(AppLockMainActivity a, String packageName) {
        return a.loadAppIcon(packageName);
    }

    public static void updateMainTipFor(AppLockMainActivity a) {
        a.updateMainTip();
    }

    public static void launchSettingsPage(AppLockMainActivity a, int page) {
        a.showSettingsPage(page);
    }

    /**
     * Returns the value just stored, not the previous one.
     */
    public static boolean setTriggered(AppLockMainActivity a, boolean t) {
        a.triggered = t;
        return a.triggered;
    }

    /**
     * Re-runs initTitleBar. Once settingsButton exists, this only updates the red dot's
     * visibility.
     */
    public static void refreshRedDotFor(AppLockMainActivity a) {
        a.initTitleBar();
    }

    /**
     * Each call re-reads the intent extra and locks the listed packages again.
     */
    public static HashSet getTriggerPackagesFor(AppLockMainActivity a) {
        return a.parseTriggerPackages();
    }

    public static boolean isTriggered(AppLockMainActivity a) {
        return a.triggered;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applock_main);
        ((View)findViewById(R.id.main_tip)).setOnClickListener(tipClickListener);
        initTitleBar();
        listView = (AppLockMainListView) findViewById(R.id.apps_main_list);
        if (listView != null) {
            listView.onCreate();
        }
        registerReceivers();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is ignored; the flag is stored only for request 1001 while device admin
        // is active.
        if(requestCode == 1001 && SystemUtils.isDeviceAdminActive()) {
            PrefsWriter.setBoolean(AppContext.getContext(), "pref_open_admin_from_applock", true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (listView != null) {
            listView.onDestroy();
        }
        // The manager is released and the process-state broadcast sent before the receivers are
        // unregistered.
        AppLockManager.getInstance().release();
        sendBroadcast(new Intent("com.torsavio.xlocker.action.ACTION_APP_LOCK_CHECK_PROCESS_STATE"));
        unregisterReceivers();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Posted on every resume, so each return to the screen schedules the runnable again after
        // 700 ms.
        DaemonHandler.postMainDelayed(new MainStartupDialogRunnable(this),700L);

        if (listView != null) {
            listView.onResume();
        }
        // Runs on each resume, so the tip reflects the current enabled state after returning to
        // the screen.
        updateMainTip();
    }

    private void updateMainTip() {
        if(AppLockManager.getInstance().isAppLockEnabled()) {
        	findViewById(R.id.main_tip).setVisibility(View.GONE);
        } else {
        	// Reported each time the tip is shown, which includes every resume while app lock is
        	// disabled.
        	ReportFacade.reportItemValue(85, 1);
        	findViewById(R.id.main_tip).setVisibility(View.VISIBLE);
        }
    }

    private void initTitleBar() {
        CommonTitleBar title = (CommonTitleBar) findViewById(R.id.title_bar);
        // The settings view is inflated only once, with no parent attached. Later calls reuse
        // settingsButton and only refresh the red dot.
        if (settingsButton == null) {
            View rightView = LayoutInflater.from(this).inflate(R.layout.main_setting, null, false);
            if (rightView != null) {
                settingsButton = rightView;
                title.setRightView(rightView);
                settingsButton.setOnClickListener(settingClickListener);
            }
        }
        View redDot = settingsButton.findViewById(R.id.red_dot);
        if (redDot != null) {
            if (LockStateManager.getInstance().hasActiveIndicator()) {
                redDot.setVisibility(View.VISIBLE);
            } else {
                redDot.setVisibility(View.GONE);
            }
        }
    }

    private void showSettingsPage(int key) {
        Intent intent = new Intent(this, AppLockSettingsEntryActivity.class);
        // The page key travels under the extra name supplied by AppLockConstants2.
        intent.putExtra(AppLockConstants2.getExtraFromKey(), key);
        startActivity(intent);
    }

    private void registerReceivers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.torsavio.xlocker.action.ACTION_RELOAD_APP_LOCK_CONFIG");
        // Reload is registered globally and prompt-changed locally, and unregisterReceivers has to
        // use the matching helper for each.
        BroadcastHelper.registerGlobalReceiver(reloadReceiver, filter);
        IntentFilter f = new IntentFilter();
        f.addAction("applock_setting_prompt_changed");
        BroadcastHelper.registerLocalReceiver(promptReceiver, f);
    }

    private void unregisterReceivers() {
        BroadcastHelper.unregisterGlobalReceiver(reloadReceiver);
        BroadcastHelper.unregisterLocalReceiver(promptReceiver);
    }

    /**
     * Returns null on any exception, for example when the package is not installed. The error is
     * logged.
     */
    private Drawable loadAppIcon(String packageName) {
        Drawable drawable = null;
        try {
            if (null == packageManager) {
                packageManager = AppContext.getAppContext().getPackageManager();
            }
            drawable = packageManager.getApplicationIcon(packageName);
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
        return drawable;
    }

    /**
     * Returns null when the extra is missing or empty. Otherwise one AppLockInfo is built per name
     * and the same objects go into both the set and the list. Example: ["a", "b"] passes a
     * two-entry list to lockApps.
     */
    private HashSet parseTriggerPackages() {
        ArrayList<String> pkgArrayList = getIntent().getStringArrayListExtra("extra_trigger_package_list");
        HashSet triggerApps = null;
        if (pkgArrayList != null && pkgArrayList.size() > 0) {
            triggerApps = new HashSet();
            ArrayList list = new ArrayList();
            for (String pkgName : pkgArrayList) {
                AppLockInfo appEntry = new AppLockInfo();
                appEntry.packageName = pkgName;
                triggerApps.add(appEntry);
                list.add(appEntry);
            }
            AppLockManager.getInstance().lockApps(list);
        }
        return triggerApps;
    }

}
