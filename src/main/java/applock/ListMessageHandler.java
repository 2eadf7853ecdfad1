/*
 * Main-looper handler for AppLockListStore: message 1, sent after each parse, calls the store's
 * listener if one is set; other messages are ignored.
 */
package applock;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ListMessageHandler extends Handler {
   final AppLockListStore owner;


   ListMessageHandler(AppLockListStore owner, Looper looper) {
      super(looper);
      this.owner = owner;
   }

   @Override
   public void handleMessage(Message msg) {
      if(msg.what == 1 && this.owner.listener != null) {
         this.owner.listener.onListChanged();
      }

   }
}
