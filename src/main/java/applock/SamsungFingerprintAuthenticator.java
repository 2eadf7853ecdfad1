/*
 * Fingerprint back end built on the Samsung Pass SDK for a few models below API 23, with Spass
 * initialized lazily on the first hardware check. Starting always goes through a main-looper
 * handler: startListening posts message 1, which SamsungMessageHandler turns into startIdentify
 * 100 ms later. SamsungIdentifyListener reports results and schedules a new start after retryable
 * outcomes. The identifying and retryPending flags, shared with the listener, keep a second
 * identify from starting while one is running.
 */
package applock;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.samsung.android.sdk.pass.Spass;
import com.samsung.android.sdk.pass.SpassFingerprint;
import com.samsung.android.sdk.pass.SpassInvalidStateException;

public class SamsungFingerprintAuthenticator implements FingerprintAuthenticator
{
   private final Context context;
   private Spass spass;
   private SpassFingerprint spassFingerprint;
   private boolean hardwareDetected;
   /**
    * True from the startIdentify call until onCompleted or a successful cancel. Package-private so
    * the listener can clear it.
    */
   boolean identifying;
   /**
    * Set by onFinished for outcomes that should be retried, and consumed by onCompleted.
    */
   boolean retryPending;
   private SpassFingerprint.IdentifyListener identifyListener;
   static final String TAG;
   /**
    * Built on the main looper, so identify starts run on the main thread.
    */
   Handler handler;
   FingerprintCallback callback;
   
   static {
       TAG = SamsungFingerprintAuthenticator.class.getSimpleName();	
	}
   
   public SamsungFingerprintAuthenticator(final Context context) {
       this.identifying = false;
       this.retryPending = false;
       this.identifyListener = new SamsungIdentifyListener(this);
       this.handler = new SamsungMessageHandler(this, Looper.getMainLooper());
       this.context = context;
	}
   
   @Override
   public boolean initialize() {
	   return false;
	}
   
   @Override
   public boolean isHardwareDetected() {
       Log.v(SamsungFingerprintAuthenticator.TAG, "isHardwareDetected");
       // Initialization is retried on every call while the fingerprint object is still null, for
       // example after Spass.initialize threw.
       if (spassFingerprint == null) {
           initSpass();
       }
       return hardwareDetected;
   }	
  
   public boolean hasEnrolled() {
       Log.v(SamsungFingerprintAuthenticator.TAG, "hasEnrolledFingerprints");
       return spassFingerprint != null && spassFingerprint.hasRegisteredFinger();
   }
   
   @Override
   public boolean isAuthAvailable() {
       Log.v(SamsungFingerprintAuthenticator.TAG, "isAuthAvailable");
       return isHardwareDetected() && hasEnrolled();
   }
   
   @Override
   public void startListening() {
       Log.v(SamsungFingerprintAuthenticator.TAG, "startListening");
       handler.removeMessages(1);
       // Removing first coalesces repeated calls: three calls within 100 ms produce one start.
       handler.sendEmptyMessageDelayed(1, 100L);
   }
   
   @Override
   public void stopListening() {
       Log.v(SamsungFingerprintAuthenticator.TAG, "stopListening");
       // Cancels at once. A start already queued by startListening is removed as well.
       handler.removeMessages(1);
       cancelIdentify();
   }
   
   @Override
   public void setCallback(final FingerprintCallback callback) {
       this.callback = callback;
   }
   
   private void initSpass() {
       if (context != null && isSamsungDevice()) {
           this.spass = new Spass();
           try {
               this.spass.initialize(this.context);
               if (this.spass.isFeatureEnabled(0)) {
                   this.spassFingerprint = new SpassFingerprint(this.context);
                   this.hardwareDetected = true;
               } else {
                   Log.v(SamsungFingerprintAuthenticator.TAG, "samsung fingerprint not available");
                   this.hardwareDetected = false;
               }
           } catch (SpassInvalidStateException ex) {
               this.hardwareDetected = false;
               this.logError(ex);
           } catch (Exception ex2) {
               this.logError(ex2);
           }
       }
   }
   
   void logError(final Throwable t) {
       Log.e(SamsungFingerprintAuthenticator.TAG, "", t);
   }
   
   /*
    * 开始识别
    */
   final void startIdentify() {
       // The guard drops a start while one is running. identifying is set before the SDK call and
       // reset if that call throws.
       if (!identifying) {
           try {
               if (spassFingerprint != null) {
                   Log.v(SamsungFingerprintAuthenticator.TAG, "startIdentify");
                   identifying = true;
                   spassFingerprint.startIdentify(identifyListener);
               }
           } catch (Exception ex) {
               identifying = false;
               logError(ex);
           }
       }
   }
   
   /*
    * 停止识别
    */
   final void cancelIdentify() {
       if (this.identifying) {
           try {
               if (this.spassFingerprint != null) {
                   Log.v(SamsungFingerprintAuthenticator.TAG, "cancelIdentify");
                   this.spassFingerprint.cancelIdentify();
                   // Cleared only after cancelIdentify returns. If the call throws, identifying
                   // stays true and startIdentify ignores starts until onCompleted clears it.
                   this.identifying = false;
               }
           } catch (Exception ex) {
               logError(ex);
           }
       }
   }
    
    /**
     * Names status codes for logging only. Any code not listed here, such as 16, which the
     * listener treats as a failed match, logs as STATUS_AUTHENTIFICATION_FAILED.
     */
    static String getStatusName(final int n) {
        switch (n) {
        case 0 : {
            return "STATUS_AUTHENTIFICATION_SUCCESS";
        }
        case 4 : {
            return "STATUS_TIMEOUT";
        }
        case 7 : {
            return "STATUS_SENSOR_ERROR";
        }
        case 8 : {
            return "STATUS_USER_CANCELLED";
        }
        case 9 : {
            return "STATUS_BUTTON_PRESSED";
        }
        case 12 : {
            return "STATUS_QUALITY_FAILED";
        }
        case 13 : {
            return "STATUS_USER_CANCELLED_BY_TOUCH_OUTSIDE";
        }
        case 51 : {
            return "STATUS_OPERATION_DENIED";
        }
        case 100 : {
            return "STATUS_AUTHENTIFICATION_PASSWORD_SUCCESS";
        }
        default : {
            return "STATUS_AUTHENTIFICATION_FAILED";
        }
        }
    }
    
    private boolean isSamsungDevice() {
    // Requires Lollipop or later, an SDK level below 23, and a build fingerprint that contains one
    // of four model substrings, compared in lower case.
    return DeviceInfo.isLollipopOrLater() && Build.VERSION.SDK_INT < 23 && (Build.FINGERPRINT.toLowerCase().contains("g9250") || Build.FINGERPRINT.toLowerCase().contains("g9200") || Build.FINGERPRINT.toLowerCase().contains("g9006") || Build.FINGERPRINT.toLowerCase().contains("g9008"));
  }
}
