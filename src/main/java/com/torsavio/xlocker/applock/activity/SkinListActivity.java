/*
 * Sets up the skin list screen. It reads the caller's extras, builds the title bar and scroll
 * listener, creates the adapter from theme data and posts a populator to the list view's queue. A
 * connectivity receiver is registered here and removed in onDestroy, and onResume refreshes
 * existing rows. readSkins parses the bundled JSON and toRows pairs skins into rows. Other classes
 * reach these helpers and the fields through the static accessors, with loadingFlag shared as one
 * AtomicBoolean.
 */
package com.torsavio.xlocker.applock.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ListView;

import applock.AppContext;
import applock.AppLockManager4;
import applock.AssetUtils;
import applock.NetworkChangeReceiver;
import applock.PluginInfo;
import applock.SkinListAdapter;
import applock.SkinListBackClickListener;
import applock.SkinListPopulator;
import applock.SkinListScrollListener;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.ui.common.layout.CommonTitleBar;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 皮肤列表，React Native不可用时的主题入口。列表来自随应用发布的skin_list.json，每行两个皮肤。
 */
public class SkinListActivity extends Activity {
    private SkinListAdapter adapter;
    private ListView listView;
    private List skinList;
    private int fromAction;
    private String actPackage;
    private BroadcastReceiver networkReceiver;
    /**
     * Set while downloads are paused for a lost connection.
     */
    private AtomicBoolean loadingFlag = new AtomicBoolean(false);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.individ_list_layout);
        // Without an intent the extras keep their defaults, 0 and null.
        if (getIntent() != null) {
            fromAction = getIntent().getIntExtra("extra_from", 0);
            actPackage = getIntent().getStringExtra("act_pkg");
        }
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(getString(R.string.applock_feature_theme));
        titleBar.setOnBackListener(new SkinListBackClickListener(this));
        listView = (ListView) findViewById(R.id.individ_listview);
        listView.setOnScrollListener(new SkinListScrollListener(this));
        adapter = new SkinListAdapter(this, AppContext.getContext(),
                AppLockManager4.getInstance().createThemeData(AppContext.getContext()));
        // Posting defers the populator to the UI thread's queue, after onCreate has returned.
        listView.post(new SkinListPopulator(this));

        networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the refresh while the adapter has no items.
        if (adapter != null && adapter.getCount() > 0) {
            adapter.notifyItemsChanged();
        }
    }

    @Override
    protected void onDestroy() {
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        super.onDestroy();
    }

    private List readSkins() {
        List skins = new ArrayList();
        String text = AssetUtils.readAssetText(this, "skin_list.json");
        // When readAssetText gives null the result is an empty list, not null.
        if (text == null) {
            return skins;
        }
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                // Entries that fromJson turns into null are skipped; a parse error stops the loop
                // but keeps the skins added so far.
                PluginInfo info = PluginInfo.fromJson(array.optJSONObject(i));
                if (info != null) {
                    skins.add(info);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return skins;
    }

    /**
     * 每两个皮肤组成一行，最后一行可能只有一个
     */
    private List toRows(List skins) {
        List rows = new ArrayList();
        for (int i = 0; i < skins.size(); i += 2) {
            // Row length is min(2, remaining), so 5 skins give rows of 2, 2 and 1, and an empty
            // list gives no rows.
            PluginInfo[] row = new PluginInfo[Math.min(2, skins.size() - i)];
            for (int j = 0; j < row.length; j++) {
                // Items must be PluginInfo, as readSkins produces, or the cast throws.
                row[j] = (PluginInfo) skins.get(i + j);
            }
            rows.add(row);
        }
        return rows;
    }

    /**
     * Static accessors expose private fields and helpers to other classes.
     */
    public static int getFromAction(SkinListActivity activity) {
        return activity.fromAction;
    }

    public static String getActPackage(SkinListActivity activity) {
        return activity.actPackage;
    }

    public static List loadSkins(SkinListActivity activity) {
        return activity.readSkins();
    }

    public static List groupSkins(SkinListActivity activity, List skins) {
        return activity.toRows(skins);
    }

    public static void setSkinList(SkinListActivity activity, List skins) {
        // Stores the list as given; getSkinList returns null until this is called.
        activity.skinList = skins;
    }

    public static List getSkinList(SkinListActivity activity) {
        return activity.skinList;
    }

    public static SkinListAdapter getAdapter(SkinListActivity activity) {
        return activity.adapter;
    }

    public static ListView getListView(SkinListActivity activity) {
        return activity.listView;
    }

    public static AtomicBoolean getLoadingFlag(SkinListActivity activity) {
        // Returns the one shared instance, so all callers see and change the same flag.
        return activity.loadingFlag;
    }
}
