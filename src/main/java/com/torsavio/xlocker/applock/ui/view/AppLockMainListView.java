/*
 * Shows the app-lock list. onCreate turns the set from AppLockManager.getLockedApps into sorted
 * list items for AppLockMainListAdapter and starts the shared AsyncAppIconLoader. The host drives
 * the view through the ActivityLifecycleCallbacks methods, and onCreate must come first because it
 * creates the adapter, feature view and receiver that onResume and onDestroy use. Helper objects
 * built with this view, such as the adapter, click, scroll and receiver classes, reach its private
 * state through the static accessors at the end.
 */
package com.torsavio.xlocker.applock.ui.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import applock.ActivityLifecycleCallbacks;
import applock.AppItemHolder;
import applock.AppLockInfo;
import applock.AppLockMainFeatureItem;
import applock.AppLockMainListAdapter;
import applock.AppLockMainListItem;
import applock.AppLockMainListItemClickListener;
import applock.AppLockMainListReceiver;
import applock.AppLockMainListScrollListener;
import applock.AppLockManager;
import applock.AsyncAppIconLoader;
import applock.BroadcastHelper;
import applock.LockedAppItem;
import applock.OtherAppItem;
import applock.PresetAppLoader;
import applock.RecentAppItem;
import applock.SystemAppItem;

import com.torsavio.xlocker.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class AppLockMainListView extends ListView implements AdapterView.OnItemClickListener, ActivityLifecycleCallbacks{

	private static final String TAG = AppLockMainListView.class.getSimpleName();
	
	private Context mContext;
	private List mItems;
	private AppLockMainListAdapter mAdapter;
	private String mUserAppsTitle;
	private String mSystemAppsTitle;
	public AsyncAppIconLoader mController;
	private AppLockFeatureView mFeatureView;
	private LayoutInflater mInflater;
	private List mLockedPackages;
	
	public SparseIntArray mPositionCounts = new SparseIntArray();
	
	AbsListView.OnScrollListener mScrollListener = new AppLockMainListScrollListener(this);
	
	private OnClickListener mClickListener = new AppLockMainListItemClickListener(this);
	private BroadcastReceiver mReloadReceiver = new AppLockMainListReceiver(this);
	
	public AppLockMainListView(Context context) {
		super(context);
		init(context);
	}
	
	public AppLockMainListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public AppLockMainListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context){
		mContext = context;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Positions map straight to adapter items. Only items whose isSelectable is true react,
		// and their row view must carry an AppItemHolder as its tag.
		AppLockMainListItem item =  mAdapter.getItemAt(position);
		if(item.isSelectable()){
			AppItemHolder holder = (AppItemHolder) view.getTag();
			holder.checkBox.toggle();
			item.refresh();
		}
	}
	
	@Override
	public void onCreate() {
		setOnItemClickListener(this);
		setOnScrollListener(mScrollListener);
		
		// The icon loader is a shared instance; it is started here and stopped in onDestroy.
		mController = AsyncAppIconLoader.getInstance();
		mController.start();
		mAdapter = new AppLockMainListAdapter(this);
		// mLockedPackages comes from the preset loader, while the list items come from the lock
		// manager's set, so the two can differ.
		loadLockedPackages();
		Set lockedPkgs = AppLockManager.getInstance().getLockedApps();
		buildItems(lockedPkgs);
		
		setAdapter(mAdapter);
		
		mFeatureView = new AppLockFeatureView(mContext);
		mFeatureView.updateFeatureContent();
		
		// This notify runs after mFeatureView exists, so rows bound again here can reach it
		// through getFeatureView.
		mAdapter.notifyDataSetChanged();
		
		// The receiver is registered here and unregistered in onDestroy, so reloads arrive only
		// between the two.
		registerReceiver();
		setClickable(false);
	}
	
	@Override
	public void onResume() {
		// Needs mFeatureView from onCreate, and onDestroy sets it to null, so this must not run
		// after onDestroy.
		mFeatureView.updateFeatureContent();
	}

	@Override
	public void onDestroy() {
		if (null != mFeatureView) {
			mFeatureView.destroy();
			mFeatureView = null;
		}
		unregisterReceiver();
		if (null != mController) {
			mController.stop();
		}
	}
	
	/**
	 * When the preset list is null or empty, mLockedPackages stays null rather than empty, so
	 * callers of getLockedPackages must handle null.
	 */
	private void loadLockedPackages() {
		List lockedApps = PresetAppLoader.loadPresetApps();
		if (null != lockedApps && lockedApps.size() > 0) {
			mLockedPackages = new ArrayList(lockedApps.size());
			for (AppLockInfo info : (List<AppLockInfo>) lockedApps) {
				mLockedPackages.add(info.packageName);
			}
		}
	}
	
	/**
	 * Creates one feature item and one item per AppLockInfo: LockedAppItem when checked,
	 * SystemAppItem otherwise. It adds a RecentAppItem when any info is checked and an
	 * OtherAppItem when any is not. For example, 3 checked and 2 unchecked infos give 1 + 5 + 2 =
	 * 8 items, and titles formatted with 3 and 2.
	 */
	private void buildItems(Set appLockInfos) {
		ArrayList list = new ArrayList(appLockInfos);
		ArrayList result = new ArrayList(list.size());
		result.add(new AppLockMainFeatureItem(this));
		int checkedNum = 0;
		int uncheckNum = 0;
		for (AppLockInfo info : (ArrayList<AppLockInfo>) list) {
			AppLockMainListItem item;
			if (info.checked) {
				checkedNum ++;
				item = new LockedAppItem(this, info);
			} else {
				uncheckNum ++;
				item = new SystemAppItem(this, info);
			}
			
			if (info.checked) {
			} else {
			}
			
			result.add(item);
		}
		
		if (checkedNum > 0) {
			AppLockMainListItem userApp = new RecentAppItem(this, "user");
			result.add(userApp);
		}
		
		if (uncheckNum > 0) {
			AppLockMainListItem systemApp = new OtherAppItem(this, "system");
			result.add(systemApp);
		}
		
		// The final order comes only from the items' own compareTo, not from the order in which
		// they were added.
		Collections.sort(result);
		mItems = result;
		
		mUserAppsTitle = String.format(getResources().getString(R.string.applock_user_apps), checkedNum);
		mSystemAppsTitle = String.format(getResources().getString(R.string.applock_system_apps), uncheckNum);
	}
	
	/**
	 * Rebuilds items from the manager's current set and notifies the adapter. mLockedPackages and
	 * the feature view are not reloaded.
	 */
	private void reloadData() {
		Set lockedApps = AppLockManager.getInstance().getLockedApps();
		buildItems(lockedApps);
		mAdapter.notifyDataSetChanged();
	}
	
	private void registerReceiver() {
		// Only this action is filtered, and the receiver is registered through the local broadcast
		// helper rather than system-wide.
		IntentFilter filter = new IntentFilter("com.torsavio.xlocker.action.ACTION_APP_LOCK_RELOAD_APP_DATA");
		BroadcastHelper.registerLocalReceiver(mReloadReceiver, filter);
	}
	
	private void unregisterReceiver() {
		BroadcastHelper.unregisterLocalReceiver(mReloadReceiver);
	}
	
	/**
	 * getItems returns the current mItems reference. Each rebuild replaces that reference, so a
	 * caller holding an older list will not see later reloads.
	 */
	public static List getItems(AppLockMainListView view) {
		return view.mItems;
	}

	public static LayoutInflater getInflater(AppLockMainListView view) {
		return view.mInflater;
	}

	public static OnClickListener getClickListener(AppLockMainListView view) {
		return view.mClickListener;
	}

	public static List getLockedPackages(AppLockMainListView view){
		return view.mLockedPackages;
	}
	
	public static String getUserAppsTitle(AppLockMainListView view){
		return view.mUserAppsTitle;
	}
	
	public static String getSystemAppsTitle(AppLockMainListView view){
		return view.mSystemAppsTitle;
	}
	
	public static AppLockFeatureView getFeatureView(AppLockMainListView view){
		return view.mFeatureView;
	}

	public static AppLockMainListAdapter getItemAdapter(AppLockMainListView view){
		return view.mAdapter;
	}
	
	public static Context getHostContext(AppLockMainListView view){
		return view.mContext;
	}
	
	public static void reload(AppLockMainListView view){
		view.reloadData();
	}
}
