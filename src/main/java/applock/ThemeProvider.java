/*
 * ContentProvider that serves four tables of one SQLite database, choosing the table from the
 * request URI. registerUris maps each DAO's table name under one authority to a code, and query,
 * insert, delete and update switch on that code to pick the DAO's table. Every write notifies
 * observers of the request URI, and query cursors watch that URI, so readers learn when a table
 * changes. The database comes from ThemeDbHelper, built in onCreate with either the framework
 * context or ProviderHolder's.
 */
package applock;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import java.util.Map;

public class ThemeProvider extends ContentProvider {

    SQLiteOpenHelper dbHelper;
    /**
     * Used to build the database helper and to reach the ContentResolver for change notifications;
     * set in onCreate.
     */
    private Context context;
    /**
     * 用于匹配提供过来的URI请求，确定查询哪个表
     */
    private UriMatcher matcher;

    private final String tag = ThemeProvider.class.getSimpleName();

    @Override
    public boolean onCreate() {
        if (getContext() == null) {
            context = getContext();
        }
        // When the provider is created with new and started through ProviderHolder.init,
        // getContext is null, so the context stored in ProviderHolder is used instead.
        context = getContext() == null ? ProviderHolder.getInstance()
                .getContext() : getContext();

        dbHelper = new ThemeDbHelper(context);
        registerUris();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        Map<String, String> map = null;
        String tableName = null;
        // Codes come from registerUris: 1 is ThemeGroupDao, 2 ThemeDao, 3 FlashDao and 4
        // UserThemeDao; an unmatched URI leaves both values null, and null is returned below.
        switch (matcher.match(uri)) {
            case 1:
                map = ThemeGroupDao.getInstance().getColumnMap();
                tableName = ThemeGroupDao.getInstance().getTableName();
                break;
            case 2:
                map = ThemeDao.getInstance().getColumnMap();
                tableName = ThemeDao.getInstance().getTableName();
                break;
            case 3:
                map = FlashDao.getInstance().getColumnMap();
                tableName = FlashDao.getInstance().getTableName();
                break;
            case 4:
                map = UserThemeDao.getInstance().getColumnMap();
                tableName = UserThemeDao.getInstance().getTableName();
                break;
        }
        // The column map is only checked for null here and is never given to the builder, so
        // projection names reach the table as passed.
        if (tableName == null || map == null)
            return null;
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(tableName);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = builder.query(db, projection, selection, selectionArgs,
                null, null, sortOrder);
        // Registering the request URI ties this cursor to the notifyChange calls made by the write
        // methods.
        c.setNotificationUri(context.getContentResolver(), uri);
        return c;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri back = null;
        if (values == null) {
            return null;
        }
        // A time value supplied by the caller is replaced with the current clock; values without a
        // time key are inserted as given.
        if (values.get("time") != null) {
            values.put("time", System.currentTimeMillis());
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        long id = 0;
        Uri entryUri = null;
        switch (matcher.match(uri)) {
            case 1:
                id = db.insert(ThemeGroupDao.getInstance().getTableName(),
                        null, values);
                entryUri = ThemeGroupDao.getInstance().getUri();
                break;
            case 2:
                id = db.insert(ThemeDao.getInstance().getTableName(), null,
                        values);
                entryUri = ThemeDao.getInstance().getUri();
                break;
            case 3:
                id = db.insert(FlashDao.getInstance().getTableName(), null,
                        values);
                entryUri = FlashDao.getInstance().getUri();
                break;
            case 4:
                id = db.insert(UserThemeDao.getInstance().getTableName(), null,
                        values);
                entryUri = UserThemeDao.getInstance().getUri();
                break;
        }
        // db.insert returns -1 on failure and an unmatched URI leaves 0, so both cases return null
        // without notifying; a successful insert returns the DAO's URI with the new id appended,
        // e.g. id 12 as /12.
        if (id > 0) {
            back = ContentUris.withAppendedId(entryUri, id);
            context.getContentResolver().notifyChange(uri, null);
        } else {
            return null;
        }
        return back;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // -1 is returned when the URI matches no table, and the change notification below is still
        // sent.
        int count = -1;
        switch (matcher.match(uri)) {
            case 1:
                count = db.delete(ThemeGroupDao.getInstance().getTableName(),
                        selection, selectionArgs);
                break;
            case 2:
                count = db.delete(ThemeDao.getInstance().getTableName(),
                        selection, selectionArgs);
                break;
            case 3:
                count = db.delete(FlashDao.getInstance().getTableName(),
                        selection, selectionArgs);
                break;
            case 4:
                count = db.delete(UserThemeDao.getInstance().getTableName(),
                        selection, selectionArgs);
                break;
        }
        context.getContentResolver().notifyChange(uri, null);

        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        if (values == null) {
            return 0;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count = 0;
        // Same rule as insert: a time value present in the values is overwritten with the current
        // clock.
        if (values.get("time") != null) {
            values.put("time", System.currentTimeMillis());
        }
        // An unmatched URI leaves count at 0 but still triggers the notification below.
        switch (matcher.match(uri)) {
            case 1:
                count = db.update(ThemeGroupDao.getInstance().getTableName(),
                        values, selection, selectionArgs);
                break;
            case 2:
                count = db.update(ThemeDao.getInstance().getTableName(),
                        values, selection, selectionArgs);
                break;
            case 3:
                count = db.update(FlashDao.getInstance().getTableName(), values,
                        selection, selectionArgs);
                break;
            case 4:
                count = db.update(UserThemeDao.getInstance().getTableName(),
                        values, selection, selectionArgs);
                break;
        }

        context.getContentResolver().notifyChange(uri, null);

        return count;
    }

    private void registerUris() {
        matcher = new UriMatcher(UriMatcher.NO_MATCH);
        matcher.addURI("com.torsavio.xlocker.applock.theme",
                FlashDao.getInstance().getTableName(), 3);
        matcher.addURI("com.torsavio.xlocker.applock.theme",
                ThemeDao.getInstance().getTableName(), 2);
        matcher.addURI("com.torsavio.xlocker.applock.theme",
                ThemeGroupDao.getInstance().getTableName(), 1);
        matcher.addURI("com.torsavio.xlocker.applock.theme",
                UserThemeDao.getInstance().getTableName(), 4);

    }

}
