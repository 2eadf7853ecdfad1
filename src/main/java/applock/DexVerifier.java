/*
 * Compares the signing certificates of an archive on disk with those of the running app, and
 * allows loading only when both sets are equal.
 */
package applock;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.util.Arrays;

/** Lets code be loaded from a plugin or skin archive only when it is signed like this app. */
public class DexVerifier {

    public static boolean verify(Context context, String apkPath) {
        try {
            PackageManager pm = context.getPackageManager();
            // Reads the archive's certificates without installing it; an unreadable archive gives
            // null and fails the check.
            PackageInfo plugin = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            PackageInfo self = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return plugin != null && plugin.signatures != null && plugin.signatures.length > 0
                    && self.signatures != null
                    && Arrays.equals(sorted(plugin.signatures), sorted(self.signatures));
        } catch (Exception e) {
            // Any error, such as this app's own package not being found, is logged and denies
            // loading.
            ErrorLogger.logError(e);
            return false;
        }
    }

    private static String[] sorted(Signature[] signatures) {
        // Each certificate becomes its character form and the array is sorted, so the same
        // certificates compare equal in any order.
        String[] result = new String[signatures.length];
        for (int i = 0; i < signatures.length; i++) {
            result[i] = signatures[i].toCharsString();
        }
        Arrays.sort(result);
        return result;
    }
}
