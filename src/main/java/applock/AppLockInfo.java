/*
 * Holds one installed app's entry for the lock list: its package name, checked and installed
 * state, display label and sort data. Identity for equals and hashCode is the package name alone,
 * so two entries for the same package count as duplicates whatever their other fields. loadLabel
 * fills label and sortKey from the system PackageManager, toJson and fromJson convert the
 * persisted fields, and compareTo delegates to compareByRank for ordering.
 */
package applock;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.text.Collator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用信息
 */
public class AppLockInfo implements Comparable {

    public String packageName;

    public boolean checked;

    public CharSequence label;

    public int priority;

    public String sortKey;

    public boolean uninstalled;

    public boolean userApp;

    @Override
    public int compareTo(Object another) {
        // Throws ClassCastException if compared with any non-AppLockInfo object.
        return compareByRank((AppLockInfo) another);
    }

    @Override
    public int hashCode() {
        // Only packageName feeds the hash, matching equals; a null packageName hashes to 31.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((packageName == null) ? 0 : packageName.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        AppLockInfo other = (AppLockInfo) obj;
        if (packageName == null) {
            if (other.packageName != null) {
                return false;
            }
        } else if (!packageName.equals(other.packageName)) {
            return false;
        }
        return true;
    }

    /**
     * Null string fields are omitted rather than written as JSON null; the three booleans are
     * always written. priority is not stored.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            if (packageName != null) {
                json.put("pkgName", packageName);
            }

            if (label != null) {
                json.put("label", label);
            }

            if (sortKey != null) {
                json.put("sortKey", sortKey);
            }

            json.put("checked", checked);

            json.put("uninstalled", uninstalled);

            json.put("userApp", userApp);

        } catch (JSONException e) {
            ErrorLogger.logError(e);
            // A JSONException yields null rather than a partly filled object.
            json = null;
        }

        return json;
    }

    /**
     * Keys that are absent leave the current field values as they are. If one key has the wrong
     * type, the fields assigned before it keep their new values and the rest stay unchanged.
     */
    public void fromJson(final JSONObject json) {
        if (json != null) {
            try {
                if (json.has("pkgName")) {
                    packageName = json.getString("pkgName");
                }

                if (json.has("label")) {
                    // The label comes back as a String, whatever CharSequence type it had before
                    // saving.
                    label = json.getString("label");
                }

                if (json.has("sortKey")) {
                    sortKey = json.getString("sortKey");
                }

                if (json.has("checked")) {
                    checked = json.getBoolean("checked");
                }

                if (json.has("uninstalled")) {
                    uninstalled = json.getBoolean("uninstalled");
                }

                if (json.has("userApp")) {
                    userApp = json.getBoolean("userApp");
                }
            } catch (JSONException e) {
                ErrorLogger.logError(e);
            }
        }
    }

    public void loadLabel() {
        // An empty or null package name skips the lookup, leaving label and sortKey untouched.
        if (TextUtils.isEmpty(packageName) == false) {
            try {
                PackageManager packageManger = AppContext.getAppContext().getPackageManager();
                ApplicationInfo appinfo = packageManger.getApplicationInfo(packageName, 0);
                label = packageManger.getApplicationLabel(appinfo);
                // An app with an empty label falls back to its package name so that it still shows
                // and sorts.
                if (TextUtils.isEmpty(label)) {
                    label = packageName;
                }
                String labelSort = label.toString();
                int offset = 0;
                // Skips leading space characters; for the label "  Maps", offset stops at 2.
                while (offset < labelSort.length() && Character.isSpaceChar(labelSort.charAt(offset))) {
                    offset++;
                }
                sortKey = "";
                // With offset 2, "  Maps" gives the sortKey "Maps". An all-space label makes
                // offset equal to its length, so the whole string is kept.
                sortKey += labelSort.substring(offset < labelSort.length() ? offset : 0);
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * A higher priority sorts first. Ties fall back to locale collation of sortKey, with a null
     * sortKey sorting last.
     */
    public int compareByRank(final AppLockInfo compare) {
        // Priority 2 against priority 1 returns -1, placing the priority-2 entry first.
        if (priority > compare.priority) {
            return -1;
        } else if (priority < compare.priority) {
            return 1;
        }
        if (sortKey == null || compare.sortKey == null) {
            return sortKey == compare.sortKey ? 0 : (sortKey == null ? 1 : -1);
        }
        // Collation uses the default locale at call time.
        return Collator.getInstance().compare(sortKey, compare.sortKey);
    }
}
