/*
 * Drives lock monitoring. It loads the locked-app list from disk. It polls the foreground app
 * every 500 ms while AppLockManager3 reports locking enabled and a non-empty list, and stops
 * polling on screen off. Foreground reports arrive in onLockChanged and go to the session. Each
 * finished list parse calls back into onListChanged, which re-evaluates monitoring and moves the
 * list file to the legacy path. Broadcasts handled by ControllerReceiver reload the list, refresh
 * monitoring, or schedule or cancel a delayed guard-process kill through delayHandler.
 */
package applock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;

import com.torsavio.xlocker.applock.support.AppLockApplication;
import com.torsavio.xlocker.applock.ui.AppUsageDialogActivity;

import java.io.File;
import java.lang.ref.WeakReference;

public class AppLockController implements LockListener, ScreenOffReceiver, ScreenEventListener, ListChangeListener {
   /**
    * Last non-empty package passed to onLockChanged; an empty report later uses it to decide
    * whether to show the usage warning.
    */
   private String foregroundPackage;
   private final Context context;
   AppLockListStore lockList;
   private final AppLockSession session;
   /**
    * Makes startMonitor and stopMonitor idempotent, so polling and listener registration happen at
    * most once per start/stop pair.
    */
   private boolean timerRunning = false;
   private final BroadcastReceiver receiver = new ControllerReceiver(this);
   /**
    * Value returned by TopAppMonitor.setPollInterval when polling starts, handed back to the same
    * method when it stops.
    */
   private long timerId;
   /**
    * Message 1 on this main-looper handler is the delayed guard-process kill that postLockScreen
    * schedules and cancelScheduled drops.
    */
   private final Handler delayHandler = new ControllerHandler2(new WeakReference(this));


   public AppLockController(Context context) {
      this.context = context;
      // The files dir is set up before the session and list are created. The list loads on a
      // background thread, and onListChanged runs refreshMonitor again once parsing finishes.
      AppLockManager3.getInstance().initFilesDir();
      this.session = new AppLockSession(this.context);
      this.registerReceiver();
      this.initLockList();
      ScreenOnListeners.register(this);
      ScreenOffListeners.register(this);
      this.refreshMonitor();
   }

   @Override
   public void onLockChanged(String pkg, String activity, int mode) {
      // A non-empty package requests a lock check and is remembered. An empty one shows the usage
      // warning, but only if a package was remembered before and it was not this app's own
      // package.
      if(!TextUtils.isEmpty(pkg)) {
         this.session.requestLock(pkg, activity, mode);
         this.foregroundPackage = pkg;
      } else if(!TextUtils.isEmpty(this.foregroundPackage) && !this.foregroundPackage.equals(AppLockConstants2.getPackageName())) {
         this.showUsageWarning();
      }

   }

   @Override
   public void onEvent(Intent intent) {
      // Screen-on events restart polling only if the monitoring conditions hold, whereas screen
      // off stops it unconditionally.
      if(this.shouldMonitor()) {
         this.startMonitor();
      }

   }

   @Override
   public void handleScreenOff(Intent intent) {
      this.stopMonitor();
      AppLockManager3.getInstance().reportStatus();
   }

   @Override
   public void onListChanged() {
      // Runs on the main thread after each parse. If the root-dir list file exists, the in-memory
      // entries are written to the legacy path in the background. The root file is deleted only
      // when that write succeeds, and then the empty-list preference is updated.
      this.refreshMonitor();
      File f = this.getListFile();
      if(f.exists()) {
         this.lockList.exportList(f, this.getLegacyListFile());
      }

      PrefsWriter.setBoolean(AppContext.getContext(), "pref_applock_list_empty", AppLockManager3.getInstance().isLockedListEmpty());
   }

   private void initLockList() {
      // Prefers the list file directly in the files dir and falls back to the legacy subdirectory
      // path; parsing starts immediately on a worker thread.
      File f = this.getListFile();
      if(f.exists()) {
         this.lockList = new AppLockListStore(f.getAbsolutePath());
      } else {
         this.lockList = new AppLockListStore(this.getLegacyListFile().getAbsolutePath());
      }

      this.lockList.setListener(this);
   }

   /**
    * Both conditions come from AppLockManager3, not from this object's lockList.
    */
   private boolean shouldMonitor() {
      return AppLockManager3.getInstance().isEnabled() && !AppLockManager3.getInstance().isLockedListEmpty();
   }

   private void startMonitor() {
      if(!this.timerRunning) {
         this.timerRunning = true;
         // Polls every 500 ms; the returned id is kept so stopMonitor can end this poll.
         this.timerId = TopAppMonitor.setPollInterval(500L);
         ListenerRegistry.registerListener(this);
      }

   }

   private void stopMonitor() {
      if(this.timerRunning) {
         this.timerRunning = false;
         // The saved id is handed back to the same call that started polling.
         TopAppMonitor.setPollInterval(this.timerId);
         ListenerRegistry.unregisterListener(this);
      }

   }

   final void refreshMonitor() {
      if(this.shouldMonitor()) {
         this.startMonitor();
      } else {
         this.stopMonitor();
         // When monitoring is not wanted, the session is also disconnected, not just the poll
         // stopped.
         this.session.disconnect();
      }

   }

   private void registerReceiver() {
      IntentFilter filter = new IntentFilter();
      filter.addAction("com.torsavio.xlocker.action.ACTION_APP_LOCK_LIST_CHANGED");
      filter.addAction("com.torsavio.xlocker.action.ACTION_RELOAD_APP_LOCK_CONFIG");
      filter.addAction("com.torsavio.xlocker.action.ACTION_APP_LOCK_CHECK_PROCESS_STATE");
      // The receiver reacts to list changes, config reloads and process-state checks; see
      // ControllerReceiver.
      BroadcastHelper.registerGlobalReceiver(this.receiver, filter);
   }

   final File getLegacyListFile() {
      // The legacy location is a nested subdirectory of the files dir, and the file name matches
      // the one getListFile uses.
      File legacySubDir = new File(this.context.getFilesDir(), "plugins_v3_data/applock/files/");
      File legacyFile = new File(legacySubDir, "applock_cfg");
      return legacyFile;
   }

   private File getListFile() {
      return new File(this.context.getFilesDir(), "applock_cfg");
   }

   private void showUsageWarning() {
      // Shows the dialog at most once per 86400000 ms (24 hours), and only on Lollipop or later.
      // With last = 0 (never shown), the gap test passes. The timestamp is saved before the ready
      // check, so a launch skipped because the application is not ready still starts a new 24-hour
      // wait.
      long last = PrefsReader.getLong2(AppContext.getContext(), "PREF_APP_USAGE_WARNING_SHOW_TIME", 0L);
      long now = System.currentTimeMillis();
      if(DeviceInfo.isLollipopOrLater() && now - last > 86400000L) {
         PrefsWriter.setLong(AppContext.getContext(), "PREF_APP_USAGE_WARNING_SHOW_TIME", now);
         Intent intent = new Intent(AppContext.getAppContext(), AppUsageDialogActivity.class);
         intent.addFlags(268435456);
         if(AppLockApplication.isReady()) {
            AppContext.getContext().startActivity(intent);
         }
      }

   }

   final void postLockScreen() {
      // Dropping any pending message 1 first makes repeated calls restart the 8-second delay
      // instead of stacking kills.
      this.delayHandler.removeMessages(1);
      this.delayHandler.sendEmptyMessageDelayed(1, 8000L);
   }

   final void cancelScheduled() {
      // Drops a pending guard-process kill; it does nothing if none is queued.
      this.delayHandler.removeMessages(1);
   }
}
