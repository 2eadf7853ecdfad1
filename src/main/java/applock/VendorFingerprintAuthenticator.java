/*
 * Fingerprint back end on the android.service.fingerprint FingerprintManager system service, which
 * the factory tries on older ROMs. Scan results go to a VendorFingerprintReceiver, which forwards
 * them to the callback field. startListening registers that receiver only when hardware support
 * and an enrolled finger are both reported.
 */
package applock;

import android.content.Context;
import android.service.fingerprint.FingerprintManager;
import android.service.fingerprint.FingerprintManagerReceiver;

class VendorFingerprintAuthenticator implements FingerprintAuthenticator
{
   private final Context context;
   private final FingerprintManager manager;
   private final FingerprintManagerReceiver receiver;
   FingerprintCallback callback;
   private static final String TAG;

   
   static {
       TAG = VendorFingerprintAuthenticator.class.getSimpleName();
   }
   
   VendorFingerprintAuthenticator(final Context context) {
	   receiver = new VendorFingerprintReceiver(this);
	   this.context = context.getApplicationContext();
	   // Looked up by the name "fingerprint" and cast. The result may be null, and each check then
	   // treats fingerprint as unsupported.
	   manager = (FingerprintManager)this.context.getSystemService("fingerprint");
	}
   
   @Override
   public boolean initialize() {
       // True only when startFpManager returns 0. Nothing in this class calls initialize.
       return manager != null && manager.startFpManager(context) == 0;
	}
   
   @Override
   public boolean isHardwareDetected() {
	   // Support also depends on FeatureConfigHelper, which always reports true on API 23 and
	   // later.
	   return manager != null && FeatureConfigHelper.isFingerprintSupported();
	}
   
   public boolean hasEnrolled() {
       int[] ids = null;
       if (manager == null) {
           ids = null;
       } else {
    	   ids = manager.getIds();
       }
       return ids != null && ids.length > 0;
	}
	
   @Override
   public boolean isAuthAvailable() {
	   return isHardwareDetected() && hasEnrolled();
	}
	   
   @Override
   public void startListening() {
	   if (isAuthAvailable())
		   manager.startListening(receiver);
	   }
	
   @Override
   public void stopListening() {
	   if (manager != null)
		   manager.stopListening();
	   }
	   
   @Override
   public void setCallback(final FingerprintCallback callback) {
	   this.callback = callback;
   }
}
