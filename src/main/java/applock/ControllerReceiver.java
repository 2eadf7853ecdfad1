/*
 * Routes the three broadcasts AppLockController registers for. A list change reloads the list from
 * the legacy path, and a config reload re-evaluates monitoring. A process-state check cancels the
 * pending guard-process kill when locking is enabled with a non-empty list; otherwise it schedules
 * the kill.
 */
package applock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ControllerReceiver extends BroadcastReceiver {
   final AppLockController controller;


   ControllerReceiver(AppLockController controller) {
      this.controller = controller;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if("com.torsavio.xlocker.action.ACTION_APP_LOCK_LIST_CHANGED".equals(action)) {
         // Reads from the legacy path, which is where onListChanged moves the list.
         this.controller.lockList.reloadList(this.controller.getLegacyListFile().getAbsolutePath());
      } else if("com.torsavio.xlocker.action.ACTION_RELOAD_APP_LOCK_CONFIG".equals(action)) {
         this.controller.refreshMonitor();
      } else if("com.torsavio.xlocker.action.ACTION_APP_LOCK_CHECK_PROCESS_STATE".equals(action)) {
         if(!AppLockManager3.getInstance().isLockedListEmpty() && AppLockManager3.getInstance().isEnabled()) {
            this.controller.cancelScheduled();
         } else {
            this.controller.postLockScreen();
         }
      }

   }
}
