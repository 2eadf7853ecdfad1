/*
 * Reads and writes app-lock settings through the static SettingsBase accessors, with one constant
 * key per setting: tip and red-dot flags, theme package and alias, skin name, report ids,
 * hot-update time and radio options. Several skin getters build a name from the stored skin plus a
 * suffix chosen by LoginManager's login mode, where mode 0 gives "a" and any other mode gives "b".
 * The two theme selectors write the package, then save the skin name again and then the alias, so
 * all three keys change together.
 */
package applock;

import android.text.TextUtils;

public class AppLockPrefs extends SettingsBase {

    private static final String KEY_AL_INDIVID_TIP = "qilock_individ_tip";

    public static void setIndividTipShown(boolean shown) {
        SettingsBase.putBoolean(KEY_AL_INDIVID_TIP, shown);
    }

    public static boolean isIndividTipShown() {
        // Defaults to true, so the tip counts as shown until false is written.
        return SettingsBase.getBoolean(KEY_AL_INDIVID_TIP, true);
    }

    private static final String KEY_AL_TEMPLATE_KEY = "qilock_plugin_tem_key";
    public static int getPluginTemplateKey() {
        // A stored 0 means the key was never set. In that case 1 is written, so the first call
        // returns 0 and later calls return 1 unless another caller rewrites the key.
        int key = SettingsBase.getInt(KEY_AL_TEMPLATE_KEY, 0);
        if (key == 0) {
            SettingsBase.putInt(KEY_AL_TEMPLATE_KEY, 1);
        }
        return key;
    }

    private static final String KEY_QILOCK_THEME_CURR_PKG = "qilock_theme_curr_pkg";
    public static void setThemeCurrPkg(String pkg) {
        SettingsBase.putString(KEY_QILOCK_THEME_CURR_PKG, pkg);
    }
    public static String getThemeCurrPkg() {
        // With nothing stored, this returns "mayflya", the same package that selectThemeA writes.
        return SettingsBase.getString(KEY_QILOCK_THEME_CURR_PKG, "mayflya");
    }

    private static final String KEY_QILOCK_THEME_CURR_ALIAS = "qilock_theme_curr_alias";
    public static void setThemeCurrAlias(String alias) {
        SettingsBase.putString(KEY_QILOCK_THEME_CURR_ALIAS, alias);
    }
    public static String getThemeCurrAlias() {
        return SettingsBase.getString(KEY_QILOCK_THEME_CURR_ALIAS, "");
    }

    public static void selectThemeA(String alias) {
        AppLockPrefs.setThemeCurrPkg("mayflya");
        // Saves the current skin name again, turning a missing or empty value into "mayfly" so the
        // skin key is never left blank after a theme is picked.
        AppLockPrefs.setSkinName(AppLockPrefs.getSkinNameOrDefault());
        AppLockPrefs.setThemeCurrAlias(alias);
    }

    public static void selectThemeB(String alias) {
        AppLockPrefs.setThemeCurrPkg("mayflyb");
        AppLockPrefs.setSkinName(AppLockPrefs.getSkinNameOrDefault());
        AppLockPrefs.setThemeCurrAlias(alias);
    }

    @Deprecated
    public static String getSkinNameLegacy() {
        // Ignores the stored skin and chooses from the login mode alone: mode 0 gives "mayflya"
        // and any other mode gives "mayflyb".
        int mode = LoginManager.getInstance().getLoginMode();
        String theme = "mayflya";
        if (mode != 0) {
            theme = "mayflyb";
        }
        return theme;
    }

    private static final String KEY_AL_SKIN_NAME = "qilock_skin_name";
    public static void setSkinName(String skin) {
        SettingsBase.putString(KEY_AL_SKIN_NAME, skin);
    }
    public static String getSkinNameWithSuffix() {
        int mode = LoginManager.getInstance().getLoginMode();
        String defVal = "mayfly";
        // Example: stored "radio" with login mode 2 gives "radiob", and nothing stored with mode 0
        // gives "mayflya".
        String skinName = SettingsBase.getString(KEY_AL_SKIN_NAME, defVal);
        if (mode == 0) {
            skinName += "a";
        } else {
            skinName += "b";
        }
        return skinName;
    }
    public static String getSkinName() {
        // Unlike getSkinNameOrDefault, a stored empty string is returned as it is.
        return SettingsBase.getString(KEY_AL_SKIN_NAME, "mayfly");
    }
    private static String getSkinNameOrDefault() {
        // Reads with an empty default so that a missing value and an empty value both end up as
        // "mayfly".
        String ret = SettingsBase.getString(KEY_AL_SKIN_NAME, "");
        if (TextUtils.isEmpty(ret)) {
            ret = "mayfly";
        }
        return ret;
    }

    public static String getSkinSuffix() {
        int mode = LoginManager.getInstance().getLoginMode();
        String suffix = "a";
        if (mode != 0) {
            suffix = "b";
        }
        return suffix;
    }

    public static String getOtherSkinSuffix() {
        int mode = LoginManager.getInstance().getLoginMode();
        // The mirror of getSkinSuffix: mode 0 gives "b" and any other mode gives "a".
        String suffix = "b";
        if (mode != 0) {
            suffix = "a";
        }
        return suffix;
    }

    @Deprecated
    public static boolean isDefaultSkin() {
        String pkg = AppLockPrefs.getThemeCurrPkg();
        return pkg.equals("mayflya") || pkg.equals("mayflyb");
    }

    @Deprecated
    public static boolean isDefaultSkinName(String name) {
        // True only for exactly "mayflya" or "mayflyb". The empty check runs first, so a null name
        // returns false instead of being dereferenced.
        return !(TextUtils.isEmpty(name) || !(name.equals("mayflya") || name.equals("mayflyb")));
    }

    private static final String KEY_AL_SKIN_REPORT_ID = "qilock_skin_reportid";

    public static int getSkinReportId() {
        return SettingsBase.getInt(KEY_AL_SKIN_REPORT_ID, 0);
    }

    public static void setSkinReportId(int value) {
        SettingsBase.putInt(KEY_AL_SKIN_REPORT_ID, value);
    }

    private static final String KEY_AL_INDIVIDUAL_REPORT_ID = "QILOCK_INDIVIDUAL_REPORTID";

    public static int getIndividualReportId() {
        return SettingsBase.getInt(KEY_AL_INDIVIDUAL_REPORT_ID, 0);
    }

    public static void setIndividualReportId(int value) {
        SettingsBase.putInt(KEY_AL_INDIVIDUAL_REPORT_ID, value);
    }

    private static final String KEY_AL_SHOWN_RED_DOT = "QILOCK_SHOWN_RED_DOT";

    public static void setShownRedDot(boolean flag) {
        SettingsBase.putBoolean(KEY_AL_SHOWN_RED_DOT, flag);
    }

    public static boolean isShownRedDot() {
        return SettingsBase.getBoolean(KEY_AL_SHOWN_RED_DOT, false);
    }

    /**
     * 判断skin是否以_开头
     */
    @Deprecated
    public static boolean hasUnderscoreSkin() {
        // The suffix goes on the end, so the result depends only on whether the stored skin (or
        // "mayfly") begins with an underscore.
        String skinName = getSkinNameWithSuffix();
        return skinName.startsWith("_");
    }

    private static final String KEY_AL_HOT_UPDATE_THEME = "QILOCK_HOT_UPDATE_THEME";
    public static long getHotUpdateTheme() {
        // Returns 0 when no value has been stored.
        return SettingsBase.getLong(KEY_AL_HOT_UPDATE_THEME, 0l);
    }

    public static void setHotUpdateTheme(long value) {
        SettingsBase.putLong(KEY_AL_HOT_UPDATE_THEME, value);
    }

    //收音机主题相关
    private static final String KEY_QILOCK_SET_RADIO = "QILOCK_SET_RADIO";
    public static void disableRadio() {
        // Radio can only be turned off here. It reads as enabled by default until this runs.
        SettingsBase.putBoolean(KEY_QILOCK_SET_RADIO, false);
    }

    public static boolean isRadioEnabled() {
        return SettingsBase.getBoolean(KEY_QILOCK_SET_RADIO, true);
    }

    public static boolean isRadioSkin(String skin) {
        // The literal is the receiver, so a null skin gives false.
        return "radio".equals(skin);
    }

    private static final String KEY_QILOCK_RADIO_MUSIC = "QILOCK_RADIO_MUSIC";
    public static void setRadioMusic(String music) {
        SettingsBase.putString(KEY_QILOCK_RADIO_MUSIC, music);
    }

    public static String getRadioMusic() {
        // Returns an empty string when no music has been saved.
        return SettingsBase.getString(KEY_QILOCK_RADIO_MUSIC, "");
    }
}
