/*
 * Decides fingerprint support. Every device on API 23 or later counts as supported, while older
 * devices are checked through a FeatureConfig class loaded by name. The static initializer looks
 * up the class once, and its getValue and getBooleanValue methods are found on first use and
 * cached in static fields. If the class or a method is missing, or a call throws, lookups fall
 * back to null or false.
 */
package applock;

import android.os.Build;

import java.lang.reflect.Method;

class FeatureConfigHelper
{
   private static Class featureConfigClass;
   private static Method valueMethod;
   private static Method booleanValueMethod;
   
   public static boolean isFingerprintSupported() {
       return Build.VERSION.SDK_INT >= 23 || getFeatureFlag("is_support_fingerprints", false);
   }
   
   private static Class loadFeatureConfigClass() {
       Class<?> configClass = null;
       try {
           configClass = Class.forName("com.yulong.android.feature.FeatureConfig");
       } catch (Exception ex) {
       }
       return configClass;
   }
   
   private static Boolean getFeatureFlag(final String s, final Boolean b) {
       // The string lookup only tests whether the key is defined. When getValue returns null the
       // default is used; otherwise getBooleanValue supplies the answer.
       return getStringValue(s) != null ? Boolean.valueOf(getBooleanValue(s)) : b;
   }
   
   private static String getStringValue(final String s) {
       try {
           if (FeatureConfigHelper.featureConfigClass != null) {
               if (FeatureConfigHelper.valueMethod == null) {
                   FeatureConfigHelper.valueMethod = FeatureConfigHelper.featureConfigClass.getMethod("getValue", String.class);
               }
               if (FeatureConfigHelper.valueMethod != null) {
                   // Invoked with a null receiver, so the looked-up method must be static.
                   return (String)FeatureConfigHelper.valueMethod.invoke(null, s);
               }
           }
           return null;
       } catch (Exception ex) {
           return null;
       }
   }
   
   private static boolean getBooleanValue(final String s) {
       try {
           if (FeatureConfigHelper.featureConfigClass != null) {
               if (FeatureConfigHelper.booleanValueMethod == null) {
                   FeatureConfigHelper.booleanValueMethod = FeatureConfigHelper.featureConfigClass.getMethod("getBooleanValue", String.class);
               }
               if (FeatureConfigHelper.booleanValueMethod != null) {
                   // A null result fails unboxing with NullPointerException, and the catch turns
                   // that into false.
                   return (Boolean)FeatureConfigHelper.booleanValueMethod.invoke(null, s);
               }
           }
           return false;
       } catch (Exception ex) {
           return false;
       }
   }
   
   static {
       FeatureConfigHelper.featureConfigClass = loadFeatureConfigClass();
       FeatureConfigHelper.booleanValueMethod = null;
       FeatureConfigHelper.valueMethod = null;
   }
}
