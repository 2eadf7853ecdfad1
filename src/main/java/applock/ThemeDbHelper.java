/*
 * Opens the appLockTheme.db SQLite file at schema version 1 and, when the file is first created,
 * runs the create-table SQL of FlashDao, ThemeDao, ThemeGroupDao and UserThemeDao in that order.
 */
package applock;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ThemeDbHelper extends SQLiteOpenHelper {

    public ThemeDbHelper(Context context) {
        super(context, "appLockTheme.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(FlashDao.getInstance().getCreateTableSql());
        db.execSQL(ThemeDao.getInstance().getCreateTableSql());
        db.execSQL(ThemeGroupDao.getInstance().getCreateTableSql());
        db.execSQL(UserThemeDao.getInstance().getCreateTableSql());

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
