/*
 * Singleton that delivers a result at most once to the callback registered for a type. The entry
 * is removed after delivery, and a type with no entry or a null callback is ignored.
 */
package applock;

import android.os.RemoteException;
import android.util.SparseArray;

public class ResultDispatcher {
   private static volatile ResultDispatcher instance = null;
   private static final String TAG = ResultDispatcher.class.getSimpleName();
   private SparseArray callbacks = new SparseArray();


   /**
    * Double-checked locking; the volatile field keeps other threads from seeing a partly built
    * instance.
    */
   public static ResultDispatcher getInstance() {
      if(instance == null) {
         synchronized(ResultDispatcher.class) {
            if(instance == null) {
               instance = new ResultDispatcher();
            }
         }
      }

      return instance;
   }

   /**
    * The callback receives both the id stored at registration and the one passed here. The entry
    * is removed even if the remote call throws.
    */
   public void dispatchResult(int type, int requestId, String result) {
      PendingResult pr = (PendingResult)this.callbacks.get(type);
      if(pr != null && pr.callback != null) {
         try {
            pr.callback.onStatusChanged(type, pr.requestId, requestId, result);
         } catch (RemoteException ignored) {
            ;
         }

         this.callbacks.remove(type);
      }

   }
}
