/*
 * Chooses a FingerprintAuthenticator for the running device and returns null when none applies.
 * API 23 and later always get the platform implementation. Older devices try, in order: the vendor
 * implementation where RomInfo.is360Rom holds, then the Samsung Pass one, then the reflection one
 * when the DeviceInfo check passes.
 */
package applock;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class FingerprintAuthenticatorFactory
{
   public static FingerprintAuthenticator createAuthenticator(final Context context) {
       FingerprintAuthenticator fingerprintAuthenticator = null;
       if (isMarshmallowOrLater()) {
           fingerprintAuthenticator = new AndroidFingerprintAuthenticator(context);
       } else {
           final SharedPreferences namedPrefs = PrefsFactory.getNamedPrefs(context, "applock");
           // This flag is set once the vendor implementation has failed to construct, so later
           // calls skip it.
           final boolean booleanValue = namedPrefs != null && namedPrefs.getBoolean("pref_360os_ota6", false);
           if (isVendorOtaPatched() && !booleanValue) {
               try {
                   return new VendorFingerprintAuthenticator(context);
               } catch (Throwable t) {
                   if (namedPrefs != null) {
                       namedPrefs.edit().putBoolean("pref_360os_ota6", true).apply();
                   }
               }
           }
           if (isSamsungDevice()) {
               fingerprintAuthenticator = new SamsungFingerprintAuthenticator(context);
           } else if (isFeatureSupported()) {
               fingerprintAuthenticator = new ReflectionFingerprintAuthenticator(context);
           }
       }
       return fingerprintAuthenticator;
   }
   
   private static boolean isVendorOtaPatched() {
       return RomInfo.is360Rom();
   }
   
   private static boolean isMarshmallowOrLater() {
       return Build.VERSION.SDK_INT >= 23;
   }
   
   private static boolean isFeatureSupported() {
       return DeviceInfo.isMeizuMx5();
   }
   
   private static boolean isSamsungDevice() {
       return DeviceInfo.isSamsung();
   }
}
