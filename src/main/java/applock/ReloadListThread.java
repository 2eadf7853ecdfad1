/*
 * Worker that empties the owner's apps under its lock and then reparses, turning parseListFile's
 * append into a replace; readers can see an empty list in between.
 */
package applock;

class ReloadListThread extends Thread {
   final String fileName;
   final AppLockListStore owner;


   ReloadListThread(AppLockListStore owner, String name, String fileName) {
      super(name);
      this.owner = owner;
      this.fileName = fileName;
   }

   @Override
   public void run() {
      synchronized(this.owner.apps) {
         this.owner.apps.clear();
      }

      this.owner.parseListFile(this.fileName);
   }
}
