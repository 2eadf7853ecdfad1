/*
 * Main-looper handler that asks AppLockManager3 to kill the guard process on message 1, which
 * AppLockController posts with an 8-second delay.
 */
package applock;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

class ControllerHandler2 extends Handler {
   WeakReference controllerRef;


   ControllerHandler2(WeakReference controllerRef) {
      super(Looper.getMainLooper());
      this.controllerRef = controllerRef;
   }

   @Override
   public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if(msg != null && msg.what == 1) {
         AppLockManager3.getInstance().killGuardProcess();
      }

   }
}
