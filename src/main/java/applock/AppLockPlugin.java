/*
 * Adapts AppLockStub to AppLockFacade by forwarding each call, often under an unrelated name.
 * getVersionName returns the locked-apps JSON, getUserId the allowed-apps JSON, setAccount adds a
 * locked app and setVersionName removes one. Several setters have empty bodies. After release the
 * engine field is null, so no other method may be called.
 */
package applock;

import android.content.Context;

public class AppLockPlugin extends AppLockStub {
   private static final String TAG = AppLockPlugin.class.getSimpleName();
   private AppLockFacade engine = new AppLockFacade();


   /**
    * The context is not kept.
    */
   public AppLockPlugin(Context context) {}

   public void release() {
      this.engine.release();
      this.engine = null;
   }

   @Override
   public void setPropertyWithFlag(String packageName, String activityName, int lockMode) {
      try {
         // The only forwarded call guarded this way: runtime failures are logged instead of
         // reaching the caller.
         this.engine.postUnlock(packageName, activityName, lockMode);
      } catch (RuntimeException e) {
         ErrorLogger.logError(e);
      }

   }

   @Override
   public boolean isActive() {
      return this.engine.isLockEnabled();
   }

   @Override
   public void setActive(boolean active) {
      this.engine.setLockEnabled(active);
   }

   @Override
   public String getVersionName() {
      return this.engine.getLockedAppsJson();
   }

   @Override
   public String getUserId() {
      return this.engine.getAllowedAppsJson();
   }

   @Override
   public int getStatus() {
      return this.engine.getLockMode();
   }

   @Override
   public void setAccount(String packageName) {
      this.engine.addLockedApp(packageName);
   }

   @Override
   public void setVersionName(String packageName) {
      this.engine.removeLockedApp(packageName);
   }

   @Override
   public void setLockType(int lockType) {}

   @Override
   public void setProperty(String key, String value) {
      this.engine.setLockConfig(key, value);
   }

   @Override
   public void setAccountTimeout(String account, long timeout) {}

   @Override
   public void setActiveForPackage(boolean active, String packageName) {}

   @Override
   public void setVersionCode(int lockMode) {
      this.engine.setLockMode(lockMode);
   }

   @Override
   public void setTimeout(long token) {
      this.engine.setLockTimeout(token);
   }

   @Override
   public int getCount() {
      return this.engine.getLockTimeoutSeconds();
   }

   @Override
   public String getToken() {
      return this.engine.getLockedAppsJson2();
   }
}
