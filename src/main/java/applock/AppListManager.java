/*
 * Holds the process-wide app lock list. reload() gathers preset package names, turns the
 * locked-app set into sorted rows plus a feature row and two headers, then counts the rows per
 * type. AppListItem reads the package names and the header rows read the counts, so reload must
 * finish before either is used. clear() drops all three to null.
 */
package applock;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class AppListManager {
    private static final String TAG = AppListManager.class.getSimpleName();

    private static volatile AppListManager instance;
    /**
     * buildItems rebuilds this list in place, so a reference taken from getItems stays live across
     * reloads until clear() sets it to null.
     */
    List items;

    List packageNames;

    /**
     * Row counts keyed by getType(); null until countItems first runs.
     */
    SparseArray countsByType;

    private AppListManager() {
        super();
    }

    public static AppListManager getInstance() {
        if (instance == null) {
            synchronized (AppListManager.class) {
                if (instance == null) {
                    instance = new AppListManager();
                }
            }
        }

        return instance;
    }

    public void reload() {
        // Package names must be loaded first, because constructing each AppListItem reads them to
        // pick its title prefix.
        loadPackageNames();
        buildItems(AppLockManager.getInstance().getLockedApps());
        countItems();
    }

    public void clear() {
        if (items != null) {
            items.clear();
            items = null;
        }

        if (packageNames != null) {
            packageNames.clear();
            packageNames = null;
        }

        if (countsByType != null) {
            countsByType.clear();
            countsByType = null;
        }
    }

    public List getItems() {
        return items;
    }

    private void loadPackageNames()
    {
        List<AppLockInfo> presetApps = PresetAppLoader.loadPresetApps();
        // With no presets, packageNames keeps whatever the previous reload set, or stays null.
        if (presetApps != null && presetApps.size() > 0)
        {
            packageNames = new ArrayList(presetApps.size());
            for (AppLockInfo item : presetApps)
            {
                packageNames.add(item.packageName);
            }
        }
    }

    private void buildItems(Set allInstalledApps) {
        // Copies the set, so iteration follows the set's order; the final order comes only from
        // the sort below.
        ArrayList<AppLockInfo> list = new ArrayList(allInstalledApps);
        ArrayList<MainListItem> itemList = new ArrayList(list.size());
        int userAppCount = 0;
        int systemAppCount = 0;

        itemList.add(new MainFeatureItem());

        for (AppLockInfo item : list) {
            AppListItem listItem;
            // Checked apps start at sortOrder 3 with a plain title; unchecked ones start at 5 with
            // a prefixed title.
            if (item.checked) {
                listItem = new AppListItem(item, 3);
                userAppCount++;
            } else {
                listItem = new AppListItem(item, 5);
                systemAppCount++;
            }
            itemList.add(listItem);
        }

        if (userAppCount >= 0) {
            itemList.add(new UserAppsHeader("user"));
        }

        if (systemAppCount >= 0) {
            itemList.add(new SystemAppsHeader("system"));
        }

        Collections.sort(itemList);

        if (items == null) {
            items = new ArrayList();
        } else {
            items.clear();
        }

        items.addAll(itemList);
    }

    public void countItems() {
        if (countsByType == null) {
            countsByType = new SparseArray();
        } else {
            countsByType.clear();
        }

        // Example: one row of one type and two rows of another give counts 1 and 2 under their two
        // type keys.
        for (MainListItem item : (List<MainListItem>) items) {
            Integer countObj = (Integer) countsByType.get(item.getType());
            Integer newCount;
            if (countObj == null) {
                newCount = Integer.valueOf(1);
            } else {
                newCount = Integer.valueOf(countObj.intValue() + 1);
            }

            countsByType.put(item.getType(), newCount);
        }

    }

    /**
     * Needs countItems to have run first, since countsByType starts null; a type that was never
     * seen returns 0.
     */
    public int getCount(int type) {
        Integer count = (Integer) countsByType.get(type);
        return count == null ? 0 : count.intValue();
    }

    /**
     * Re-sorts after rows change their sortOrder or title, for example through
     * AppListItem.refresh().
     */
    public void sortItems() {
        Collections.sort(items);
    }

    public List getPackageNames()
    {
        return packageNames;
    }
}
