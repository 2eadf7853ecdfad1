/*
 * Thin wrappers that read skin settings from AppLockPrefs; getSkinPath returns the suffixed skin
 * name when isDefaultSkin holds and the current theme package otherwise.
 */
package applock;

public class SkinHelper {
    public static boolean isNotSkinMode() {
        return !AppLockPrefs.isDefaultSkin();
    }

    public static boolean isSkinInstalled(String path) {
        return AppLockPrefs.isDefaultSkinName(path);
    }

    public static String getCurrentSkin() {
        return AppLockPrefs.getSkinNameLegacy();
    }

    public static String getSkinPath() {
        return AppLockPrefs.isDefaultSkin() ?
                AppLockPrefs.getSkinNameWithSuffix() : AppLockPrefs.getThemeCurrPkg();
    }
}
