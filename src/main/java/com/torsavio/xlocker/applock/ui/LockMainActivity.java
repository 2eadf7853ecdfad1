/*
 * Hosts the app lock's main screen: a title bar with an overflow menu, a tip row shown only while
 * app locking is off, and a RecyclerView list run by a MainListController. onCreate builds the
 * views, starts the shared icon loader and app list, and registers two broadcast receivers.
 * onDestroy undoes each of these steps. Listener and receiver objects take this activity and reach
 * its private members through the static bridge methods. A view-action API client is registered in
 * onStart and removed in onStop.
 */
package com.torsavio.xlocker.applock.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import applock.ActionsClient;
import applock.ActivityLifecycleCallbacks;
import applock.ApiClient2;
import applock.ApiClientBuilder;
import applock.AppContext;
import applock.AppListManager;
import applock.AppLockManager;
import applock.AsyncAppIconLoader;
import applock.DaemonHandler;
import applock.BroadcastHelper;
import applock.LockMainMenuClickListener;
import applock.LockMainMenuItemClickListener;
import applock.LockMainPromptReceiver;
import applock.LockMainReloadReceiver;
import applock.LockMainStartupDialogRunnable;
import applock.LockMainTipClickListener;
import applock.MainListController;
import applock.PrefsWriter;
import applock.ReportEvents;
import applock.ReportFacade;
import applock.SystemUtils;
import applock.AppLockConstants2;
import applock.ViewActionRegistrar;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.ui.base.BaseActivity;
import com.torsavio.xlocker.ui.common.layout.CommonTitleBar;

public class LockMainActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private CommonTitleBar titleBar;
    private ActivityLifecycleCallbacks listController;
    private ApiClient2 apiClient;
    /**
     * These field initializers run before onCreate, so each listener and receiver already exists
     * when initViews and registerReceivers attach them.
     */
    private View.OnClickListener menuClickListener = new LockMainMenuClickListener(this);
    private AdapterView.OnItemClickListener menuItemClickListener = new LockMainMenuItemClickListener(this);
    private View.OnClickListener tipClickListener = new LockMainTipClickListener(this);
    private BroadcastReceiver reloadReceiver = new LockMainReloadReceiver(this);
    private BroadcastReceiver promptReceiver = new LockMainPromptReceiver(this);

    /**
     * Static bridges let outside classes that hold this activity reach its private listener and
     * methods without making them public.
     */
    public static AdapterView.OnItemClickListener getMenuItemClickListener(LockMainActivity activity) {
        return activity.menuItemClickListener;
    }

    public static void openSettingsEntry(LockMainActivity activity, int entryId) {
        activity.startSettingsEntry(entryId);
    }

    public static void refreshMainTip(LockMainActivity activity) {
        activity.refreshTip();
    }

    /**
     * 锁主界面-入口
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lock_main);
        // Both views must be found before initViews, because initTitleBar and initPresenter use
        // them right away.
        titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        recyclerView = (RecyclerView) findViewById(R.id.recycleView);
        initViews();
        // The receivers registered here are only unregistered in onDestroy, so registration
        // follows the activity's whole lifetime rather than its visible time.
        registerReceivers();
        ReportEvents.reportMainStartup();
        apiClient = new ApiClientBuilder(this).addApi(ActionsClient.API).build();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The client is added here and removed in onStop, so it is registered only while the
        // activity is started.
        if (apiClient != null)
            ViewActionRegistrar.addViewAction(apiClient);
    }

    @Override
    protected void onStop() {
        // Removal runs before super.onStop, which mirrors onStart, where registration runs after
        // super.onStart.
        if (apiClient != null)
            ViewActionRegistrar.removeViewAction(apiClient);
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown reverses initPresenter: the icon loader is stopped, then the list controller,
        // then the shared list and lock manager state are cleared. After that, other components
        // are told to check process state.
        AsyncAppIconLoader.getInstance().stop();
        if (listController != null) {
            listController.onDestroy();
        }
        AppListManager.getInstance().clear();
        AppLockManager.getInstance().release();
        sendBroadcast(new Intent("com.torsavio.xlocker.action.ACTION_APP_LOCK_CHECK_PROCESS_STATE"));
        unregisterReceivers();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A new 700 ms delayed startup runnable is posted on every resume, not just the first one.
        DaemonHandler.postMainDelayed(new LockMainStartupDialogRunnable(this), 700);
        if (listController != null) {
            listController.onResume();
        }
        refreshTip();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1001 is handled, and the preference is written only if device admin is
        // active when the result comes back. resultCode and data are not read.
        if (requestCode == 1001 && SystemUtils.isDeviceAdminActive()) {
            PrefsWriter.setBoolean(AppContext.getContext(), "pref_open_admin_from_applock", true);
        }
    }

    protected void initViews() {
        findViewById(R.id.main_tip).setOnClickListener(this.tipClickListener);
        initTitleBar();
        initPresenter();
    }

    public void initTitleBar() {
        titleBar.setTitle(R.string.app_name);
        titleBar.setSettingImg(R.drawable.common_title_bar_more);
        titleBar.setOnSettingListener(this.menuClickListener);
    }

    protected void initPresenter() {
        // The icon loader is started and the app list reloaded before the list controller is
        // created, so the controller's onCreate works on freshly loaded data.
        AsyncAppIconLoader.getInstance().start();
        AppListManager.getInstance().reload();

        listController = new MainListController(recyclerView, this);
        listController.onCreate();
    }

    private void startSettingsEntry(int entryId) {
        Intent i = new Intent(this, AppLockSettingsEntryActivity.class);
        i.putExtra(AppLockConstants2.getExtraFromKey(), entryId);
        startActivity(i);
    }

    private void refreshTip() {
        if (AppLockManager.getInstance().isAppLockEnabled()) {
            // 8 is View.GONE, so the tip takes no space while app locking is on.
            this.findViewById(R.id.main_tip).setVisibility(8);
        } else {
            // Item 85 is reported every time the tip is shown, and that happens on each onResume
            // while locking is off. 0 is View.VISIBLE.
            ReportFacade.reportItemValue(85, 1);
            this.findViewById(R.id.main_tip).setVisibility(0);
        }
    }

    private void registerReceivers() {
        // The reload action arrives as a global broadcast, while the prompt change arrives through
        // the local channel. Each must be unregistered through the matching helper call.
        BroadcastHelper.registerGlobalReceiver(reloadReceiver, new IntentFilter("com.torsavio.xlocker.action.ACTION_RELOAD_APP_LOCK_CONFIG"));
        BroadcastHelper.registerLocalReceiver(promptReceiver, new IntentFilter("applock_setting_prompt_changed"));
    }

    private void unregisterReceivers() {
        BroadcastHelper.unregisterGlobalReceiver(reloadReceiver);
        BroadcastHelper.unregisterLocalReceiver(promptReceiver);
    }
}
