/*
 * Handles list-change and config-reload broadcasts for AppLockManager. A whole-list change becomes
 * a single pending message 1 on the manager's handler. A single-package change passes the package
 * and its check flag to updateAppLockState. A config reload reconnects the remote service only
 * when app lock is disabled and the service exists.
 */
package applock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LockListReceiver extends BroadcastReceiver {
   final AppLockManager controller;


   LockListReceiver(AppLockManager controller) {
      this.controller = controller;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      if("com.torsavio.xlocker.action.ACTION_APP_LOCK_LIST_CHANGED".equals(intent.getAction())) {
         // Removing first means a burst of whole-list changes leaves only one queued message.
         if(intent.getBooleanExtra("com.torsavio.xlocker.applock.WholePkgListChanged", false)) {
            this.controller.handler.removeMessages(1);
            this.controller.handler.sendEmptyMessage(1);
         } else {
            String pkg = intent.getStringExtra("extra_package");
            // Defaults to false when the extra is absent.
            boolean removed = intent.getBooleanExtra("extra_package_check", false);
            this.controller.updateAppLockState(pkg, removed);
         }
      } else if("com.torsavio.xlocker.action.ACTION_RELOAD_APP_LOCK_CONFIG".equals(intent.getAction()) && !this.controller.isAppLockEnabled() && this.controller.remoteService != null) {
         this.controller.remoteService.connect(null);
      }

   }
}
