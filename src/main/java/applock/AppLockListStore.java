/*
 * Keeps the locked-app entries parsed from a list file in memory. Load, reload and export each run
 * on their own named background thread, and every access to apps is synchronized on the list
 * itself. After each parse, message 1 goes to a main-looper handler that calls the registered
 * ListChangeListener. Export writes the in-memory entries to a target file and deletes the source
 * only when that write succeeds.
 */
package applock;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppLockListStore {

   /**
    * Touched from several worker threads; synchronize on this list before reading or changing it.
    */
   final List apps = new ArrayList(10);
   /**
    * Bound to the main looper, so the listener always runs on the main thread, whichever worker
    * finished the parse.
    */
   private final Handler handler = new ListMessageHandler(this, Looper.getMainLooper());
   ListChangeListener listener;


   public void setListener(ListChangeListener listener) {
      this.listener = listener;
   }

   /**
    * Clears and then reparses on a background thread; see ReloadListThread.
    */
   public void reloadList(String filePath) {
      (new ReloadListThread(this, "reload_lock_app_list", filePath)).start();
   }

   /**
    * Starts the first load at once, before any listener can be set.
    */
   public AppLockListStore(String filePath) {
      this.loadList(filePath);
   }

   private void loadList(String filePath) {
      (new LoadListThread(this, "load_lock_app_list", filePath)).start();
   }

   /**
    * Runs on worker threads. It reads line by line and skips empty lines and lines starting with
    * #. Each remaining line is trimmed and parsed. A missing file or a read error keeps whatever
    * was read so far. Results are appended, so a fresh load needs apps cleared first, as
    * ReloadListThread does.
    */
   final void parseListFile(String filePath) {
      ArrayList datas = new ArrayList(10);
      BufferedReader reader = null;

      try {
         File file = new File(filePath);
         if(file.exists()) {
            reader = new BufferedReader(new FileReader(file));

            for(String dataLine = reader.readLine(); dataLine != null; dataLine = reader.readLine()) {
               if(!TextUtils.isEmpty(dataLine) && !dataLine.startsWith("#")) {
                  datas.add(LockedAppEntry.parse(dataLine.trim()));
               }
            }
         }
      } catch (FileNotFoundException ignored) {
         ;
      } catch (IOException ignored) {
         ;
      } finally {
         IoUtils3.closeQuietly(reader);
      }

      // Nothing parsed leaves apps unchanged.
      if(datas.size() > 0) {
         synchronized(this.apps) {
            this.apps.addAll(datas);
         }
      }

      // Sent even when nothing was read, so the listener hears about every completed load.
      this.handler.sendEmptyMessage(1);
   }

   public void exportList(File fileFrom, File fileTo) {
      if(fileFrom != null && fileTo != null) {
         (new ExportListThread(this, "export_lock_app_list", fileFrom, fileTo)).start();
      }

   }

   /**
    * Does nothing if the source is missing, and gives up if the target's parent directory cannot
    * be created.
    */
   final void moveListFile(File fileFrom, File fileTo) {
      if(fileFrom.exists()) {
         if(!fileTo.exists()) {
            File parent = fileTo.getParentFile();
            if(!parent.exists() && !parent.mkdirs()) {
               return;
            }
         }

         // An empty list is not written, so the source is kept.
         if(this.writeList(fileTo)) {
            fileFrom.delete();
         }

      }
   }

   /**
    * Returns false for an empty list without creating the file, and false if opening, writing or
    * closing fails. The apps lock is held for the whole write, so entries cannot change mid-save.
    * Each entry becomes one JSON line through LockedAppEntry.toString.
    */
   private boolean writeList(File file) {
      synchronized(this.apps) {
      boolean result = this.apps.size() != 0;
      if(this.apps.size() != 0) {
         BufferedWriter writer = null;

         try {
            writer = new BufferedWriter(new FileWriter(file));
            Iterator iterator = this.apps.iterator();

            while(iterator.hasNext()) {
               LockedAppEntry item = (LockedAppEntry)iterator.next();
               writer.write(item.toString());
               writer.newLine();
            }
         } catch (Exception e) {
            result = false;
         } finally {
            if(writer != null) {
               try {
                  writer.close();
               } catch (IOException ignored) {
                  result = false;
               }
            }

         }
      }

      return result;
      }
   }

}
