/*
 * Finds the foreground app's package, or its top activity and task before Lollipop. From Lollipop
 * on it first asks the usage-stats service, through reflection, for the most recently used package
 * in the last minute. If that fails it falls back to the running process list. The last non-empty
 * usage-stats answer is kept in a static field and reused when the query comes back empty while
 * usage access is granted. Each method that takes a context throws IllegalArgumentException when
 * it is null.
 */
package applock;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 获取前台应用的包名<br/>
 *	无法获取时,得到的是空数据
 */
public final class TopAppDetector {
	private static final String TAG = TopAppMonitor.TAG;
	private static String cachedTopPackage;

	/**
	 * @return 当返回数据为空时,表示无法获取
	 */
	private static String getTopPackageName(Context context) {
		// A null or empty answer from usage stats moves on to the process list; an empty string
		// means neither source worked.
		String ret = getTopPackageByUsageStats2(context);
		if (!TextUtils.isEmpty(ret)) {
			return ret;
		}

		ret = getTopPackageByRunningAppProcesses2(context);
		if (!TextUtils.isEmpty(ret)) {
			return ret;
		}
		return "";
	}

	/*
	 * 使用sdk接口[已隐藏]{android.app.usage.UsageStatsManager},要求sdk版本>= Build.VERSION_CODES.LOLLIPOP(5.0)<br/> 利用反射进行兼容开发
	 */
	private static String getTopPackageByUsageStats2(Context context) {
		assertNotNull(context, "getTopPackageByUsageStats");
		String pkgName = "";
		List usageList = getUsageStatsList2(context);
		if (null == usageList || usageList.isEmpty()) {
			// With an empty list but usage access granted, the cached package is reused. It is
			// null if nothing was ever cached, which the caller treats like empty.
			if (UsageAccessHelper.isUsageAccessOk(context)) {
				pkgName = cachedTopPackage;
			}

			return pkgName;
		}

		try {
			Class usageStatsClass = Class
					.forName("android.app.usage.UsageStats");
			if (usageStatsClass != null) {
				Method getLastTimeUsedMethod = usageStatsClass
						.getMethod("getLastTimeUsed");
				if (getLastTimeUsedMethod != null) {
					// UsageTimeComparator makes max pick the entry with the latest last-used time;
					// on a tie the later entry in the list wins.
					Object lastUseStat = Collections.max(usageList,
							new UsageTimeComparator(getLastTimeUsedMethod));
					Object result = invokeReflective(
							"android.app.usage.UsageStats", "getPackageName",
							lastUseStat, null);
					if (result != null) {
						pkgName = result.toString();
						if (!TextUtils.isEmpty(pkgName)) {
							cachedTopPackage = pkgName;
						}

						// Returns the cache, so an empty package name from the newest entry yields
						// the previous answer.
						return cachedTopPackage;

					}
				}
			}
		} catch (NoSuchMethodException | ClassNotFoundException ex) {
			// 反射不可用时返回空包名
		}

		return pkgName;
	}

	/**
	 * 使用sdk接口[已过期]{android.app.ActivityManager}根据运行的app进程进行判断
	 */
	@SuppressWarnings("deprecation")
	public static String getTopPackageByRunningAppProcesses2(Context context) {
		assertNotNull(context, "getTopPackageByRunningAppProcesses");
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List appProcList = am.getRunningAppProcesses();
		if (appProcList != null) {
			Iterator iterator = appProcList.iterator();

			android.app.ActivityManager.RunningAppProcessInfo procInfo;
			// Skips processes until one is foreground with a non-empty package list and returns
			// that process's first package; running out of entries gives an empty string.
			do {
				if (!iterator.hasNext()) {
					return "";
				}
				procInfo = (android.app.ActivityManager.RunningAppProcessInfo) iterator
						.next();
			} while (procInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
					|| procInfo.pkgList == null
					|| procInfo.pkgList.length <= 0);
			return procInfo.pkgList[0];
		}

		return "";
	}

	/**
	 * 通过api版本来判断当前组件Component
	 */
	static ComponentWithTaskId getTopAppComponent(Context context) {
		assertNotNull(context, "getTopAppComponentX");
		// Before Lollipop the top task gives the exact activity and task id. From Lollipop on only
		// a package is known, so the class name is empty and the task id -1, and changes show only
		// as package changes.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			ComponentWithTaskId componentWithTaskId = null;
			ActivityManager manager = (ActivityManager) context
					.getSystemService("activity");

			@SuppressWarnings("deprecation")
			List runningTasks = manager.getRunningTasks(1);

			if (runningTasks != null && runningTasks.size() > 0) {
				ActivityManager.RunningTaskInfo curRunningInfo = (ActivityManager.RunningTaskInfo) runningTasks
						.get(0);
				// A null topActivity makes the constructor throw IllegalArgumentException, which
				// TopAppPoller catches and logs.
				componentWithTaskId = new ComponentWithTaskId(
						curRunningInfo.topActivity, curRunningInfo.id);
			}
			return componentWithTaskId;
		}

		String topPackageName = getTopPackageName(context);
		return new ComponentWithTaskId(topPackageName, "", -1);
	}

	private static Object invokeReflective(String className, String methodName,
			Object instance, Class[] parameterTypes, Object... args) {
		// Any lookup or call failure gives null. A null parameterTypes selects a method with no
		// parameters.
		if (instance == null) {
			return null;
		}

		Object result = null;
		try {
			Class clz = Class.forName(className);
			if (clz != null) {
				Method method = clz.getMethod(methodName, parameterTypes);
				if (method != null) {
					method.setAccessible(true);
					result = method.invoke(instance, args);
				}
			}
		} catch (Exception e) {
			// 调用失败时返回null
		}

		return result;
	}

	private static List getUsageStatsList2(Context context) {
		assertNotNull(context, "getUsageStatsList");
		Object obj = context.getSystemService("usagestats");
		if (obj != null) {
			long endTime = System.currentTimeMillis();
			// Covers the 60000 ms up to now; a missing service or a failed call gives null.
			Object result = invokeReflective(
					"android.app.usage.UsageStatsManager",
					"queryUsageStats", obj,
					new Class[] { Integer.TYPE, Long.TYPE, Long.TYPE },
					Integer.valueOf(4), Long.valueOf(endTime - 60000L),
					Long.valueOf(endTime));
			if (result != null) {
				return (List) result;
			}
		}

		return null;

	}

	private static Object assertNotNull(Object obj, String target) {
		if (obj == null) {
			throw new IllegalArgumentException("context can not be null when call " + target + "(...)");
		}
		return obj;
	}
}
