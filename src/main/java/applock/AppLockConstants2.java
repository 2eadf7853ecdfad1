/*
 * Global enabled flag plus getters for this app's own package name and an intent extra key.
 */
package applock;

public class AppLockConstants2 {
   public static boolean enabled = false;


   public static String getPackageName() {
      return "com.torsavio.xlocker";
   }

   public static String getExtraFromKey() {
      return "extra_from";
   }
}
