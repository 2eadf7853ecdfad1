/*
 * Sets the AppLockConstants2.enabled flag and caches the result. A stored preference wins;
 * otherwise the text of an asset file is compared with a string resource, and the result is saved.
 */
package applock;

import android.content.SharedPreferences;

import com.torsavio.xlocker.R;

import java.io.Closeable;
import java.io.InputStream;

public class DomainChecker {

    public static void checkDomain() {
        SharedPreferences spPrefs = PrefsProvider2.getNamedPrefs(AppContext.getAppContext(), "domain");
        // Once a value is stored, every later call returns here without reading the asset.
        if (spPrefs != null && spPrefs.contains("pref_domain_value")) {
            AppLockConstants2.enabled = spPrefs.getBoolean("pref_domain_value", false);
            return;
        }
        InputStream is = null;
        try {
            is = AppContext.getAppContext().getAssets().open("domain.dat");
            // If opening or reading the asset throws, the flag keeps its earlier value and nothing
            // is stored, so the next call checks again.
            String str = IoUtils3.readStreamToString(is);
            if (AppContext.getAppContext().getString(R.string.domain_hash).equals(str)) {
                AppLockConstants2.enabled = true;
            } else {
                AppLockConstants2.enabled = false;
            }
            if (spPrefs != null) {
                spPrefs.edit().putBoolean("pref_domain_value", AppLockConstants2.enabled).apply();
            }
        } catch (Exception e) {
            // intentionally empty
        } finally {
            IoUtils3.closeQuietly((Closeable) is);
        }
    }
}
