/*
 * One line of the locked-app list: package, label and a status kept at 0, 1 or 2, where 0 counts
 * as unlocked. parse accepts a JSON line with keys p, l and s or a legacy ##-separated line.
 * toString writes JSON, so a list read in legacy form is saved back as JSON.
 */
package applock;

import android.text.TextUtils;

import org.json.JSONObject;

public class LockedAppEntry {
   public String packageName = "";
   public String label = "";
   public int status = 0;

   /**
    * Used by the parsers, which fill fields over the empty defaults.
    */
   private LockedAppEntry() {}

   public LockedAppEntry(String pkg) {
      this.packageName = pkg;
   }

   public boolean isUnlocked() {
      return this.status == 0;
   }

   public void unlock() {
      this.status = 0;
   }

   public void lock() {
      this.status = 1;
   }

   /**
    * Three fields need a non-empty package and label, and the middle one is ignored; a single
    * non-empty field sets only the package. "a.b##x##Name" gives package a.b and label Name, while
    * "a.b##Name" has two fields and yields null.
    */
   public static LockedAppEntry parseLegacy(String text) {
      LockedAppEntry entry = null;
      if(!TextUtils.isEmpty(text)) {
         entry = new LockedAppEntry();
         String[] data = text.split("##");
         int len = data.length;
         if(len == 3) {
            entry.packageName = data[0];
            entry.label = data[2];
            if(TextUtils.isEmpty(entry.packageName) || TextUtils.isEmpty(entry.label)) {
               entry = null;
            }
         } else if(len == 1 && !TextUtils.isEmpty(data[0])) {
            entry.packageName = data[0];
         } else {
            entry = null;
         }
      }

      return entry;
   }

   public static LockedAppEntry parse(String s) {
      LockedAppEntry result = null;
      if(!TextUtils.isEmpty(s)) {
         // The format is picked by a substring test for the three quoted keys, not by trying to
         // parse.
         if(s.contains("\"p\"") && s.contains("\"l\"") && s.contains("\"s\"")) {
            result = parseJson(s);
         } else {
            result = parseLegacy(s);
         }
      }

      return result;
   }

   /**
    * A missing key, a wrong type or malformed JSON returns null. s is normalised, so an unknown
    * value such as 5 becomes 0.
    */
   public static LockedAppEntry parseJson(String s) {
      LockedAppEntry entry = null;
      if(!TextUtils.isEmpty(s)) {
         entry = new LockedAppEntry();
         try {
            JSONObject json = new JSONObject(s);
            entry.packageName = (String)json.get("p");
            entry.label = json.getString("l");
            entry.status = normalizeStatus(json.getInt("s"));
         } catch (Exception e) {
            entry = null;
         }
      }

      return entry;
   }

   @Override
   public String toString() {
      JSONObject json = new JSONObject();
      if(!TextUtils.isEmpty(this.packageName)) {
         try {
            json.put("p", this.packageName);
            json.put("l", this.label);
            // Also stores the normalised status back into this entry.
            this.status = normalizeStatus(this.status);
            json.put("s", this.status);
         } catch (Exception ignored) {
            ;
         }
      }

      return json.toString();
   }

   /**
    * Keeps 1 and 2 and maps every other value, including negatives, to 0.
    */
   private static int normalizeStatus(int status) {
      switch(status) {
      case 1:
         return 1;
      case 2:
         return 2;
      default:
         return 0;
      }
   }

   @Override
   public int hashCode() {
      // Built from package and label, the same fields equals compares. Status is ignored, so
      // entries differing only in status are equal and hash alike.
      return 31 * (this.packageName == null ? 0 : this.packageName.hashCode()) + (this.label == null ? 0 : this.label.hashCode());
   }

   @Override
   public boolean equals(Object o) {
      return o instanceof LockedAppEntry && ((LockedAppEntry)o).packageName.equals(this.packageName) && (((LockedAppEntry)o).label == null && this.label == null || this.label != null && this.label.equals(((LockedAppEntry)o).label));
   }
}
