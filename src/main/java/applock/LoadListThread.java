/*
 * Worker for the initial load; it only runs parseListFile, which appends to the owner's apps.
 */
package applock;

class LoadListThread extends Thread {
   final String filePath;
   final AppLockListStore owner;


   LoadListThread(AppLockListStore owner, String name, String filePath) {
      super(name);
      this.owner = owner;
      this.filePath = filePath;
   }

   @Override
   public void run() {
      this.owner.parseListFile(this.filePath);
   }
}
