/*
 * Tells whether the ro.build.uiversion system property starts with "360", returning false when the
 * property is null.
 */
package applock;

public class RomChecker {
    public static boolean is360Rom() {
        String uiVersion = SystemPropertyReader.get("ro.build.uiversion");
        if(uiVersion == null) {
            return false;
        }
        return uiVersion.startsWith("360");
    }
}
