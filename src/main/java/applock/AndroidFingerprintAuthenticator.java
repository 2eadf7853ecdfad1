/*
 * Adapts the platform fingerprint API (API 23 and up) to FingerprintAuthenticator, acting as its
 * own AuthenticationCallback and forwarding results to the FingerprintCallback given through
 * setCallback. startListening starts an authenticate call only when hardware and an enrolled
 * finger are both reported, and keeps a fresh CancellationSignal for it. stopListening cancels
 * that signal and marks the session cancelled, so the error the cancellation raises is not
 * forwarded.
 */
package applock;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

@TargetApi(23)
class AndroidFingerprintAuthenticator extends FingerprintManager.AuthenticationCallback implements FingerprintAuthenticator
{
   private final FingerprintManager fingerprintManager;
   private CancellationSignal cancelSignal;
	private FingerprintCallback callback;
	private boolean cancelled;
   
   AndroidFingerprintAuthenticator(final Context context) {
	   // getSystemService(Class) needs API 23. The field may be null, and every query below then
	   // reports no fingerprint support.
	   fingerprintManager = context.getSystemService(FingerprintManager.class);
	}
   
   @Override
   public boolean initialize() {
	   return false;
	} 
   
   @Override
   public boolean isHardwareDetected() {
	   return fingerprintManager != null && fingerprintManager.isHardwareDetected();
	}
   
   public boolean hasEnrolled() {
	   return fingerprintManager != null && fingerprintManager.hasEnrolledFingerprints();
	}
	   
   @Override
   public boolean isAuthAvailable() {
	   return isHardwareDetected() && hasEnrolled();
	}
	
   @Override
   public void startListening() {
	   if (isAuthAvailable()) {
		 this.cancelSignal = new CancellationSignal();
         // Reset so that errors from this new session reach the callback again.
         this.cancelled = false;
         try {
			// Passes no crypto object, flags 0 and a null handler. A failure to start is only
			// printed, so the caller gets no callback for it.
			fingerprintManager.authenticate(null, this.cancelSignal, 0, this, null);
         } catch (Throwable e) {
			e.printStackTrace();			
		 }
	}
   }
   
   @Override
   public void stopListening() {
	   if (this.cancelSignal != null) {
	         // Set before cancel so that onAuthenticationError, raised by the cancellation itself,
	         // is ignored.
	         this.cancelled = true;
	         this.cancelSignal.cancel();
	         this.cancelSignal = null;
	     }
	}
   
   @Override
   public void setCallback(final FingerprintCallback callback) {
	   this.callback = callback;
   }
   
   @Override
   public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
	   if (callback != null) {
		   callback.onSuccess();
	   }  	
    }
   
   @Override
   public void onAuthenticationFailed() {
       if (callback != null) 
    	   callback.onFailure();
       }
   
   @Override
    public void onAuthenticationError(final int errorCode, final CharSequence errString) {
       if (cancelled) {
           return;
       }
       if (callback != null)
           callback.onError();
    }
   
   @Override
	public void onAuthenticationHelp(final int n, final CharSequence charSequence) {
     
    }
}
