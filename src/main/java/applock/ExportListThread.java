/*
 * Background thread that runs the owner's moveListFile for one source and target pair, keeping
 * file I/O off the caller's thread.
 */
package applock;

import java.io.File;

class ExportListThread extends Thread {
   final File sourceFile;
   final File targetFile;
   final AppLockListStore owner;


   ExportListThread(AppLockListStore owner, String name, File sourceFile, File targetFile) {
      super(name);
      this.owner = owner;
      this.sourceFile = sourceFile;
      this.targetFile = targetFile;
   }

   @Override
   public void run() {
      this.owner.moveListFile(this.sourceFile, this.targetFile);
   }
}
