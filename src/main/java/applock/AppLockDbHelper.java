/*
 * Creates applock.db at schema version 1 with one table, capture_picture. Each row describes a
 * captured picture: the package, a timestamp, a file path, two integer flags (new and status), a
 * label and a spare text column.
 */
package applock;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

public class AppLockDbHelper extends SQLiteOpenHelper {
   private static final int VERSION = 1;
   private static final String DATABASE_NAME = "applock.db";

   public AppLockDbHelper(Context context) {
      super(context, DATABASE_NAME, (CursorFactory)null, VERSION);
   }

   @Override
   public void onCreate(SQLiteDatabase db) {
      // Builds "CREATE TABLE IF NOT EXISTS capture_picture(_id INTEGER PRIMARY KEY, package TEXT,
      // ..., reserve TEXT);" so running it twice does no harm.
      StringBuilder statement = new StringBuilder();
      statement.append("CREATE TABLE IF NOT EXISTS capture_picture(");
      statement.append(BaseColumns._ID).append(" INTEGER PRIMARY KEY,");
      statement.append("package").append(" TEXT,");
      statement.append("timestamp").append(" INTEGER,");
      statement.append("path").append(" TEXT,");
      statement.append("new").append(" INTEGER,");
      statement.append("status").append(" INTEGER,");
      statement.append("label").append(" TEXT,");
      statement.append("reserve").append(" TEXT);");
      db.execSQL(statement.toString());
   }

   /**
    * onUpgrade has an empty body, so raising VERSION leaves the existing table unchanged.
    */
   @Override
   public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
   }
}
