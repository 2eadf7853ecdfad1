/*
 * Resolves where app-lock theme files live under the app files dir and classifies a theme as
 * missing, in use or idle. getThemeState returns 0 when either skin file is missing, 4 when the
 * stored skin name matches, and 3 otherwise.
 */
package applock;

import android.text.TextUtils;

import java.io.File;

public class ThemeHelper {
    private static final String TAG = ThemeHelper.class.getSimpleName();

    public static String getThemeBufferDir() {
        return FileUtils.getAppFilesDir() + "/applock/rn_theme_buffer";
    }

    // A theme is usable only when both of its skin files exist.
    public static boolean hasThemeFiles(String name) {
        String path = getThemeDir();
        // For name "dark" in dir D the files are D/darka.skin and D/darkb.skin.
        String A = path + "/" + name + "a" + ".skin";
        String B = path + "/" + name + "b" + ".skin";
        File AF = new File(A);
        File BF = new File(B);
        return AF.exists() && AF.isFile() && BF.exists()
                && BF.isFile();
    }

    public static boolean isCurrentTheme(String name) {
        String skinName = AppLockPrefs.getSkinName();
        // A null or empty stored skin name matches no theme.
        return !TextUtils.isEmpty(skinName)
                && skinName.equals(name);
    }

    public static String getThemeDir() {
        return FileUtils.getAppFilesDir() + "/applock/theme";
    }

    public static int getThemeState(String themeModelId, String themeId) {
        final int INVALID  = 0;
        final int IDLE     = 3;
        final int INUSE    = 4;

        int currentState = INVALID;
        // Files are checked first, so a selected theme whose files are gone reports 0.
        if (!hasThemeFiles(themeModelId)) {
            currentState = INVALID;
        } else if (isCurrentTheme(themeModelId)) {
            currentState = INUSE;
        } else {
            currentState = IDLE;
        }
        return currentState;
    }
}
