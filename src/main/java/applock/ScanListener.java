/*
 * Receives InstalledAppScanner events: a refresh after each scan and per-package lock toggles.
 */
package applock;

public interface ScanListener {
   void onRefresh();

   void onLockChanged(String pkg, boolean locked);
}
