/*
 * Maintains a process-wide cache of launchable installed apps as AppLockInfo objects, with checked
 * mirroring AppLockManager3's locked state. startScan runs one background scan at a time over
 * launcher activities filtered by isExcluded. The scan swaps its results into the cache under
 * lock, then posts message 0 so each ScanListener gets onRefresh. lockApp and unlockApp update
 * AppLockManager3 and the cached flag, then notify listeners. Query methods return new sets.
 * Removing the last listener empties the cache and stops a running scan.
 */
package applock;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

public class InstalledAppScanner implements Handler.Callback, Runnable {

   private static final String TAG = InstalledAppScanner.class.getSimpleName();
   private static InstalledAppScanner instance;
   private final PackageManager packageManager;
   /**
    * Guarded by lock; replaced as a whole at the end of each scan and edited one entry at a time
    * by addApp and removeApp.
    */
   private final Set apps = new HashSet();
   private final Object lock = new Object();
   /**
    * True while a scan runs; clearing it from removeListener makes scanInstalledApps return early
    * without replacing the cache.
    */
   private final AtomicBoolean scanning = new AtomicBoolean(false);
   /**
    * Listener registry; addListener ignores a listener that is already present.
    */
   private final Vector listeners = new Vector();
   /**
    * Uses this object as callback on the looper of the thread that created the singleton, so
    * onRefresh runs on that thread.
    */
   private final Handler handler = new Handler(this);
   /**
    * Home-screen packages from the latest scan. It stays null until a scan has run, and isExcluded
    * then skips the whitelist test.
    */
   private HashSet whitelist;


   private InstalledAppScanner(Context context) {
      this.packageManager = context.getPackageManager();
   }

   public synchronized void addListener(ScanListener l) {
      if(!this.listeners.contains(l)) {
         this.listeners.addElement(l);
      }

   }

   /**
    * Lazily creates the singleton from the application context under the class lock.
    */
   public static InstalledAppScanner getInstance() {
      synchronized(InstalledAppScanner.class) {
         if(instance == null) {
            instance = new InstalledAppScanner(AppContext.getAppContext());
         }
      }

      return instance;
   }

   public void startScan() {
      // compareAndSet turns a call made while a scan is running into a no-op.
      if(this.scanning.compareAndSet(false, true)) {
         (new Thread(this)).start();
      }
   }

   /**
    * Null entries are ignored and matching is by package name; only the first cached match is
    * updated. Listeners are notified even when no cached entry matched.
    */
   public void lockApp(AppLockInfo entry) {
      if(entry != null) {
         synchronized(this.lock) {
            AppLockManager3.getInstance().lockApp(entry.packageName);
            Iterator iterator = this.apps.iterator();

            while(iterator.hasNext()) {
               AppLockInfo app = (AppLockInfo)iterator.next();
               if(app.packageName.equals(entry.packageName)) {
                  app.checked = true;
                  break;
               }
            }

            this.notifyLockChanged(entry.packageName, true);
         }

      }
   }

   /**
    * Mirror of lockApp: removes the package from AppLockManager3's locked list, clears checked on
    * the first match and notifies listeners with false.
    */
   public void unlockApp(AppLockInfo entry) {
      if(entry != null) {
         synchronized(this.lock) {
            AppLockManager3.getInstance().removeLockedApp(entry.packageName);
            Iterator iterator = this.apps.iterator();

            while(iterator.hasNext()) {
               AppLockInfo app = (AppLockInfo)iterator.next();
               if(app.packageName.equals(entry.packageName)) {
                  app.checked = false;
                  break;
               }
            }

            this.notifyLockChanged(entry.packageName, false);
         }

      }
   }

   /**
    * Removing the last listener empties the cache and makes a running scan stop at its next entry,
    * so a later user must call startScan again.
    */
   public void removeListener(ScanListener listener) {
      synchronized(this.lock) {
         if(this.listeners.contains(listener)) {
            this.listeners.remove(listener);
         }

         if(this.listeners.size() == 0) {
            this.scanning.set(false);
            this.apps.clear();
         }

      }
   }

   @Override
   public void run() {
      // Even a scan cut short by removeListener posts a refresh. Dropping any queued message 0
      // first means listeners get one onRefresh per finished run.
      this.scanning.set(true);
      this.scanInstalledApps();
      this.handler.removeMessages(0);
      this.handler.sendEmptyMessage(0);
      this.scanning.set(false);
   }

   /**
    * Adds one package if it passes isExcluded and its application info can be read.
    */
   public void addApp(String pkg) {
      synchronized(this.lock) {
         if(!this.isExcluded(pkg)) {
            AppLockInfo entry = this.createAppInfo(pkg);
            if(entry != null) {
               this.apps.add(entry);
            }
         }

      }
   }

   /**
    * Removes only the first entry for the package; breaking right after remove keeps the iterator
    * from advancing over a modified set.
    */
   public void removeApp(String pkg) {
      synchronized(this.lock) {
         Iterator iterator = this.apps.iterator();

         while(iterator.hasNext()) {
            AppLockInfo entry = (AppLockInfo)iterator.next();
            if(entry.packageName.equals(pkg)) {
               this.apps.remove(entry);
               break;
            }
         }

      }
   }

   // Skips unlocked own and theme packages (except the opti package), packages without a launch intent and whitelisted ones.
   private boolean isExcluded(String pkg) {
      // Reads as ((not own prefix and not theme prefix) or opti or locked) ? (no launch intent or
      // whitelisted) : true. A locked theme package therefore stays unless it has no launch intent
      // or is a home package. An unlocked one takes the final true and is excluded.
      return !pkg.startsWith(AppLockConstants2.getPackageName()) && !pkg.startsWith("net.mars.launcher.theme") || pkg.equals("com.torsavio.xlocker.opti") || AppLockManager3.getInstance().isLocked(pkg)?(this.packageManager != null && this.packageManager.getLaunchIntentForPackage(pkg) == null?true:(this.whitelist != null && this.whitelist.contains(pkg)?true:false)):true;
   }

   /**
    * Drops leading Unicode space characters. "  Maps" gives leading 2 and returns "Maps". An
    * all-space label makes leading equal len, so substring falls back to index 0 and the label is
    * returned unchanged.
    */
   private String stripLeadingSpaces(String label) {
      int leading = 0;
      int len = label.length();
      String trimmedText = "";

      for(; leading < len && Character.isSpaceChar(label.charAt(leading)); ++leading) {
         ;
      }

      trimmedText = trimmedText + label.substring(leading < len?leading:0);
      return trimmedText;
   }

   /**
    * Returns null and logs when any lookup throws, for example getApplicationInfo's
    * NameNotFoundException for a package that is no longer installed.
    */
   private AppLockInfo createAppInfo(String pkg) {
      AppLockInfo info = null;

      try {
         info = new AppLockInfo();
         info.packageName = pkg;
         ApplicationInfo appInfo = this.packageManager.getApplicationInfo(pkg, 0);
         // userApp is true only when neither flag bit 1 nor bit 128 is set in
         // ApplicationInfo.flags.
         info.userApp = (appInfo.flags & 1) == 0 && (appInfo.flags & 128) == 0;
         CharSequence appLabel = this.packageManager.getApplicationLabel(appInfo);
         if(TextUtils.isEmpty(appLabel)) {
            info.label = pkg;
         } else {
            info.label = appLabel;
         }

         info.sortKey = this.stripLeadingSpaces(info.label.toString());
         info.checked = AppLockManager3.getInstance().isLocked(pkg);
         info.uninstalled = false;
      } catch (Exception e) {
         ErrorLogger.logError(e);
         info = null;
      }

      return info;
   }

   /**
    * The new set is built outside the lock so slow package queries don't block readers, then the
    * cache is replaced in one locked step. If scanning is cleared mid-loop, the method returns and
    * leaves the old cache in place.
    */
   private void scanInstalledApps() {
      HashSet installations = new HashSet();
      this.whitelist = PackageQueries.getHomePackages(this.packageManager);

      List list = PackageQueries.getLauncherActivities(this.packageManager);
      Iterator iterator = list.iterator();

      while(iterator.hasNext()) {
         ResolveInfo info = (ResolveInfo)iterator.next();
         if(!this.scanning.get()) {
            return;
         }

         if(info != null) {
            String name = info.activityInfo.packageName;
            if(!this.isExcluded(name)) {
               AppLockInfo entry = this.createAppInfo(name);
               if(entry != null) {
                  installations.add(entry);
               }
            }
         }
      }

      synchronized(this.lock) {
         iterator = installations.iterator();

         // Re-reads each entry's locked state under the lock, catching locks made while the query
         // loop ran; locked entries are only logged in addition.
         while(true) {
            if(iterator.hasNext()) {
               AppLockInfo app = (AppLockInfo)iterator.next();
               app.checked = AppLockManager3.getInstance().isLocked(app.packageName);
               if(!app.checked) {
                  continue;
               }

               Log.v(TAG, "checked:" + app.checked);
               continue;
            }

            this.apps.clear();
            this.apps.addAll(installations);
            break;
         }
      }

   }

   /**
    * Synchronized on this object, the same monitor addListener uses.
    */
   private synchronized void notifyRefresh() {
      Enumeration enumer = this.listeners.elements();

      while(enumer.hasMoreElements()) {
         ((ScanListener)enumer.nextElement()).onRefresh();
      }

   }

   private synchronized void notifyLockChanged(String pkg, boolean locked) {
      Enumeration enumer = this.listeners.elements();

      while(enumer.hasMoreElements()) {
         ((ScanListener)enumer.nextElement()).onLockChanged(pkg, locked);
      }

   }

   /**
    * Returns a new set, but its AppLockInfo objects are shared with the cache.
    */
   public Set getUnlockedApps() {
      HashSet results = new HashSet();
      synchronized(this.lock) {
         Iterator iterator = this.apps.iterator();

         while(iterator.hasNext()) {
            AppLockInfo a = (AppLockInfo)iterator.next();
            if(!a.checked) {
               results.add(a);
            }
         }

         return results;
      }
   }

   /**
    * Same copy semantics as getUnlockedApps, but keeps entries whose checked flag is set.
    */
   public Set getLockedApps() {
      HashSet results = new HashSet();
      synchronized(this.lock) {
         Iterator iterator = this.apps.iterator();

         while(iterator.hasNext()) {
            AppLockInfo a = (AppLockInfo)iterator.next();
            if(a.checked) {
               results.add(a);
            }
         }

         return results;
      }
   }

   /**
    * A new set holding every cached entry; the AppLockInfo objects themselves are shared with the
    * cache.
    */
   public Set getAllApps() {
      HashSet results = new HashSet();
      synchronized(this.lock) {
         results.addAll(this.apps);
         return results;
      }
   }

   @Override
   public boolean handleMessage(Message msg) {
      // Case 0 falls through to default, so it also returns false after notifying.
      switch(msg.what) {
      case 0:
         this.notifyRefresh();
      default:
         return false;
      }
   }

}
