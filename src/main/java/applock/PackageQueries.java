/*
 * Wrappers around PackageManager lookups that handle null input. The list queries return an empty
 * list for a null manager or intent. The home and launcher helpers return null for a null manager,
 * and an empty result when the query throws.
 */
package applock;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Thin wrapper around {@link PackageManager} queries.
 */
public class PackageQueries {

    public static List queryActivities(PackageManager pm, Intent intent, int flags) {
        if (!(pm == null) && !(intent == null)) {
            return pm.queryIntentActivities(intent, flags);
        }
        return new ArrayList(0);
    }

    public static List queryInstalledPackages(PackageManager pm, int flags) {
        if (pm == null) {
            return new ArrayList(0);
        }
        return pm.getInstalledPackages(flags);
    }

    public static HashSet getHomePackages(PackageManager pm) {
        if (pm == null) {
            return null;
        }
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        List list;
        try {
            // Any exception from the query falls back to an empty list, not only a null input.
            list = queryActivities(pm, intent, 0);
        } catch (Exception ex) {
            list = new ArrayList(1);
        }

        HashSet resultSet = new HashSet();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ResolveInfo ri = (ResolveInfo) it.next();
            // The set merges several home activities from one package into a single entry.
            resultSet.add(ri.activityInfo.packageName);
        }
        return resultSet;
    }

    public static List getLauncherActivities(PackageManager pm) {
        if (pm == null) {
            return null;
        }
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        List list;
        try {
            // Holds one ResolveInfo per activity that handles MAIN with the LAUNCHER category.
            list = queryActivities(pm, intent, 0);
        } catch (Exception ex) {
            list = new ArrayList(1);
        }
        return list;
    }
}
