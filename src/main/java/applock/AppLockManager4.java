/*
 * Holds one shared loading dialog and builds data for the lock screen's theme area. A caller
 * creates the dialog with createDialog. showLoading then shows it and either starts plugin loading
 * for a package or sends a broadcast when no package is given. dismissDialog hides it.
 * createThemeData turns the screen width into pixel sizes, and getThemeItems builds up to three
 * entries through createItem.
 */
package applock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载插件信息类，管理插件加载的dialog及主题列表数据
 */
public class AppLockManager4 {
	/**
	 * dismissDialog leaves this field set, so showLoading shows whichever dialog was last created,
	 * even one already dismissed.
	 */
	private LoadingDialog dialog = null;
	private static AppLockManager4 instance;

	/**
	 * Creates the instance lazily, and the whole check runs under the class lock so two threads
	 * cannot each create one.
	 */
	public static AppLockManager4 getInstance() {
		synchronized (AppLockManager4.class) {
			if (instance == null) {
				instance = new AppLockManager4();
			}
		}
		return instance;
	}

	/** 创建dialog */
	public void createDialog(Activity activity) {
		// Dismisses any earlier dialog before replacing it, so none is left on screen.
		dismissDialog();
		dialog = new LoadingDialog(activity);
	}

	/** 关闭dialog */
	public void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	/**
	 * update progressbar of theme's partId and tmpDialog's show
	 */
	public void showLoading(Context context, String pkgName) {
		if (dialog != null) {
			dialog.show();
		}
		// 若pkgName不为空则发消息给插件
		if (!TextUtils.isEmpty(pkgName)) {
			PluginLoader.getInstance().startLoading(1, context, pkgName);
		} else {
			// With no package name no plugin is targeted directly, so the request goes out as a
			// broadcast for any receiver of this action.
			Intent intent = new Intent("com.torsavio.xlocker.PluginLoading");
			intent.putExtra("_what", 2);
			intent.setFlags(0x20);
			context.sendBroadcast(intent);
		}
	}

	/**
	 * theme create ProgressBean
	 */
	public ProgressSnapshot createThemeData(Context context) {
		if (context == null) {
			throw new IllegalArgumentException(
					"ThemeDataManager NullPointEception :  Context is null object");
		}
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		ProgressSnapshot progressBean = new ProgressSnapshot();
		progressBean.taskId = AttributeUtils.dp2px(context, 18F);
		progressBean.totalBytes = AttributeUtils.dp2px(context, 12F);
		// Half of the width left after two taskId margins and one totalBytes gap. For a 1080 px
		// screen where dp2px gives 54 and 36, (1080 - 108 - 36) / 2 = 468, and doneBytes below
		// becomes (int)(468 * 1.67) = 781.
		progressBean.peakBytes = (metrics.widthPixels - progressBean.taskId * 2 - progressBean.totalBytes) / 2;
		progressBean.doneBytes = (int) ((float) progressBean.peakBytes * 1.67F);
		progressBean.status = progressBean.totalBytes;
		progressBean.errorCode = 2;
		return progressBean;
	}

	public List getThemeItems() {
		List list = new ArrayList();
		int itemCount = 3;
		int offset = 0;
		// offset counts only kept items, so it stays contiguous: when item 3 is dropped below
		// Honeycomb the list holds two entries with offsets 0 and 1.
		for (int i = 0; i < itemCount; i++) {
			int resId = i + 1;
			SettingsHolder theme = createItem(resId);
			if (theme != null) {
				theme.setOffset(offset);
				list.add(theme);
				offset++;
			}
		}
		return list;
	}

	/**
	 * 1: theme, 2:calculate, 3: radio
	 */
	private SettingsHolder createItem(int i) {
		SettingsHolder themeItem = new SettingsHolder();
		if (i == 1) {
			themeItem.setTitle(SkinHelper.getCurrentSkin());
			themeItem.setLevel(1);
		} else if (i == 2) {
			themeItem.setTitle("calculator");
			themeItem.setLevel(2);
		} else if (i == 3) {
			// Below Honeycomb the radio entry is switched off in the preferences and returned as
			// null, so getThemeItems leaves it out.
			if (DeviceInfo.isBelowHoneycomb()) {
				AppLockPrefs.disableRadio();
				return null;
			} else {
				themeItem.setTitle("radio");
				themeItem.setLevel(3);
			}
		}
		// An id outside 1 to 3 still gets a count but no title or level.
		themeItem.setCount(i);
		return themeItem;
	}
}
