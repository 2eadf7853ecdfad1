/*
 * Session callback that, once connected, sends the saved timeout token to the manager's remote
 * service; RemoteException is swallowed.
 */
package applock;

import android.os.RemoteException;

class RemoteLockTask implements SessionCallback {
   final long token;
   final AppLockManager service;


   RemoteLockTask(AppLockManager service, long token) {
      this.service = service;
      this.token = token;
   }

   @Override
   public void onConnected() {
      try {
         this.service.remoteService.setRemoteTimeout(this.token);
      } catch (RemoteException ignored) {
         ;
      }

   }
}
