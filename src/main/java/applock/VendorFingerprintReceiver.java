/*
 * Forwards vendor fingerprint events to the owner's callback. onProcessed maps status 0 to
 * onFailure and any other status to onSuccess, onError maps to onError, and all other events are
 * ignored. Nothing is forwarded while the owner has no callback.
 */
package applock;

import android.service.fingerprint.FingerprintManagerReceiver;

class VendorFingerprintReceiver extends FingerprintManagerReceiver
{
   final VendorFingerprintAuthenticator owner;
   
   VendorFingerprintReceiver(final VendorFingerprintAuthenticator owner) {
	   this.owner = owner;
	}
   
    public void onProcessed(final int status) {
	   if (owner.callback != null) {
           if (status == 0) {
        	   owner.callback.onFailure();
           } else {
        	   owner.callback.onSuccess();
           }
       }
    }
   
   public void onError(final int error) {
       if (owner.callback != null) {
    	   owner.callback.onError();
       }
   }   
   
	public void onAcquired(final int n) {
	}

	public void onEnrollResult(final int n, final int n2) {
	}

	public void onRemoved(final int n) {
	}

	public void onResponse(final int n, final int n2) {
	}

	public void onState(final int n) {
	}
}
