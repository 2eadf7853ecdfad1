/*
 * Builds plugin jar file names, package names and class names from a theme name. Jar names are the
 * theme with a suffix joined without a separator. The suffix depends on skin mode, login mode, the
 * isNotGesture flag, and whether the theme is the default skin or is installed.
 */
package applock;

import android.text.TextUtils;

/**
 * 插件文件的名称命名
 */
public class PluginFileNames {
	/**
	 * 主题插件jar名
	 */
	public static String getPluginJarName(String theme, boolean isNotGesture) {
		// Mode 2 when SkinHelper reports not-skin mode, otherwise 1; any value other than 1 takes
		// the default branch below.
		int mode = SkinHelper.isNotSkinMode() ? 2 : 1;
		return getPluginJarNameByMode(theme, mode, isNotGesture);
	}

	public static String getPluginJarNameByMode(String theme, int mode,
			boolean isNotGesture) {
		if (TextUtils.isEmpty(theme)) {
			return "";
		}

		switch (mode) {
		case 1:

			if (isNotGesture) {
				return getJarNameWithVersion(theme);
			} else {
				return getVersionedJarName(theme);
			}

		default:

			if (isNotGesture) {
				return getPlainJarName(theme);
			} else {
				return getV1JarName(theme);
			}
		}
	}

	private static String getVersionedJarName(String theme) {
		return buildJarName(theme, LoginManager.getInstance().getLoginMode());
	}

	public static String getDefaultJarName(String theme) {
		// Uses buildJarName's table for the opposite login mode: mode 0 reads the row for 1, and
		// any other mode reads the row for 0.
		if (LoginManager.getInstance().getLoginMode() == 0) {
			return buildJarName(theme, 1);
		} else {
			return buildJarName(theme, 0);
		}
	}

	private static String buildJarName(String theme, int loginMode) {
		// Login mode 0 gives v2.jar for the default skin and v1.jar otherwise; any other mode
		// gives v1.jar for the default skin and plain .jar otherwise. Example: theme blue, not the
		// default skin, mode 0, gives bluev1.jar.
		switch (loginMode) {
		case 0:

			if (AppLockPrefs.isDefaultSkinName(theme)) {
				return theme + "v2.jar";
			}

			return theme + "v1.jar";
		default:

			if (AppLockPrefs.isDefaultSkinName(theme)) {
				return theme + "v1.jar";
			}

			break;
		}

		return theme + ".jar";
	}

	private static String getJarNameWithVersion(String pkgName) {
		if (LoginManager.getInstance().getLoginMode() == 0) {

			if (SkinHelper.isSkinInstalled(pkgName)) {
				return pkgName + "v1.jar";
			}

			return pkgName + ".jar";
		}

		if (SkinHelper.isSkinInstalled(pkgName)) {
			return pkgName + ".jar";
		}

		// An empty result means no jar applies, the same value returned for an empty theme.
		return "";
	}

	private static String getV1JarName(String skin) {
		if (!TextUtils.isEmpty(skin)) {
			return skin + "v1.jar";
		}

		return "";
	}

	private static String getPlainJarName(String skin) {
		if (!TextUtils.isEmpty(skin)) {
			return skin + ".jar";
		}

		return "";
	}

	public static String getAppPackageName(String pluginName) {
		// There is no empty check here, so an empty name still yields the prefix with a trailing
		// dot.
		return "com.torsavio.xlocker.applock" + "." + pluginName;
	}

	public static String getSettingFragmentClass(String pluginName) {
		if (!TextUtils.isEmpty(pluginName)) {
			return "com.torsavio.xlocker.applock" + "." + pluginName + "."
					+ "SettingFragment";
		}

		return "";
	}

	public static String getFileNameWithoutExtension(String imageUrl) {
		if (!TextUtils.isEmpty(imageUrl)) {
			imageUrl = imageUrl.replace("\\", "/");
			// Backslashes become slashes first so both separators count. Example: a\b/c.png gives
			// c, and a path ending in a slash gives an empty string. replace removes every .png,
			// not only the last.
			int index = imageUrl.lastIndexOf("/") + 1;
			if (imageUrl.length() > index) {
				String fileName = imageUrl.substring(index);
				if (!TextUtils.isEmpty(fileName) && fileName.endsWith(".png")) {
					fileName = fileName.replace(".png", "");
				}
				return fileName;
			}
		}
		return "";
	}
}
