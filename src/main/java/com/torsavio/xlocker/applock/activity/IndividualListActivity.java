/*
 * Lists theme items from AppLockManager4 in a SpecialListAdapter, with a tip header above them
 * that can be closed. A PluginLoadingReceiver built on this activity listens for the PluginLoading
 * broadcast from onCreate until onDestroy. The static getListView and forwardToSettingEntry give
 * code holding the activity its list and a way to open SettingEntryActivity for a package. That
 * package is passed under the _pkg extra, which SettingEntryActivity reads.
 */
package com.torsavio.xlocker.applock.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import applock.AppContext;
import applock.AppLockManager4;
import applock.AppLockPrefs;
import applock.HeaderHideListener;
import applock.ImmersiveUtils;
import applock.PluginLoadingReceiver;
import applock.ProgressSnapshot;
import applock.ReportFacade;
import applock.SpecialListAdapter;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.ui.common.layout.CommonTitleBar;

public class IndividualListActivity extends Activity {
    private SpecialListAdapter lockListAdapter;
    private ListView listView;
    private BroadcastReceiver unlockReceiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The style is applied before super.onCreate and before any view is inflated, so the
        // list's scrollbars pick it up.
        getTheme().applyStyle(R.style.Scrollbar, true);
        super.onCreate(savedInstanceState);
        if (ImmersiveUtils.isSupported()) {
            ImmersiveUtils.apply(getWindow());
        }
        setContentView(R.layout.individ_list_layout);
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(getString(R.string.indiivid_title));
        listView = (ListView) findViewById(R.id.individ_listview);
        listView.setClickable(false);
        // The header goes in before setAdapter below, because on older platform versions a
        // ListView rejects headers added after an adapter is set.
        addListHeader();
        // Theme data and items are both built with the application context and handed to the
        // adapter before it is attached.
        ProgressSnapshot themeData = AppLockManager4.getInstance().createThemeData(AppContext.getContext());
        lockListAdapter = new SpecialListAdapter(this, AppContext.getContext(), themeData);
        lockListAdapter.setItems(AppLockManager4.getInstance().getThemeItems());
        listView.setAdapter(lockListAdapter);
        registerPluginReceiver();
        AppLockManager4.getInstance().createDialog(this);
        ReportFacade.reportItemValue(22, 1);
    }

    protected void onResume() {
        super.onResume();
        if (lockListAdapter != null) {
            // Redraws the rows each time the screen comes back to the foreground.
            lockListAdapter.notifyDataSetChanged();
        }

    }

    protected void onDestroy() {
        unregisterPluginReceiver();
        super.onDestroy();
    }

    /**
     * 添加个性炫锁列表header view
     */
    private void addListHeader() {
        // The header is added only while this preference holds. The close button's
        // HeaderHideListener receives both the activity and the header view.
        if (AppLockPrefs.isIndividTipShown()) {
            View individTip = View.inflate(AppContext.getContext(), R.layout.individ_list_header, null);
            if (individTip != null) {
                listView.addHeaderView(individTip);
                individTip.findViewById(R.id.individ_tip_close).setOnClickListener(new HeaderHideListener(this,individTip));
            }
        }
    }

    private void createPluginReceiver(){
        unlockReceiver = new PluginLoadingReceiver(this);
    }

    private void registerPluginReceiver() {
        // Created once and reused if registration runs again.
        if (unlockReceiver == null) {
            createPluginReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.torsavio.xlocker.PluginLoading");
        registerReceiver(unlockReceiver, intentFilter);
    }

    private void unregisterPluginReceiver(){
        // Guards a destroy in which the receiver was never created.
        if (unlockReceiver != null) {
            unregisterReceiver(unlockReceiver);
        }
    }


    public static ListView getListView(IndividualListActivity activity) {
        return activity.listView;
    }

    private void openSettingEntry(String pkg){
        Intent intent = new Intent(this, SettingEntryActivity.class);
        intent.putExtra("_pkg",pkg);
        this.startActivity(intent);
    }

    public static void forwardToSettingEntry(IndividualListActivity activity, String pkg){
        activity.openSettingEntry(pkg);
    }
}
