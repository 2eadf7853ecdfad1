/*
 * Exposes one SQLite table, capture_picture, through the Android content provider interface, using
 * a database taken from AppLockDbHelper on each call. Every operation first routes the Uri through
 * the static URI_MATCHER. Only the single registered path (code 1) is served, and any other Uri
 * raises IllegalArgumentException. Query, insert, delete and update then work on that table and
 * tie cursors or change notifications to the caller's Uri, so observers of that Uri hear about
 * writes.
 */
package com.torsavio.xlocker.applock.data;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import applock.AppLockDbHelper;
import applock.CapturePictureContract;

public class AppLockContentProvider extends ContentProvider {
    private static final UriMatcher URI_MATCHER;
    private AppLockDbHelper dbHelper;

    @Override
    public boolean onCreate() {
        // Only the helper is built here; each operation asks it for a readable or writable
        // database when it runs.
        dbHelper = new AppLockDbHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        switch (URI_MATCHER.match(uri)) {
            case 1: {
                queryBuilder.setTables("capture_picture");
                // The projection map turns requested column names into table columns, and
                // SQLiteQueryBuilder rejects names the map lacks.
                queryBuilder.setProjectionMap(CapturePictureContract.getProjectionMap());
                // A null or empty sortOrder falls back to newest first by timestamp, the column
                // that insert stamps.
                Cursor cursor = queryBuilder.query(dbHelper.getReadableDatabase(), projection, selection, selectionArgs, null, null,
                        TextUtils.isEmpty(sortOrder) ? "timestamp DESC" : sortOrder);
                // Registering the notification Uri lets this cursor receive the notifyChange calls
                // that insert, delete and update make on the same Uri.
                cursor.setNotificationUri(getContext().getContentResolver(), uri);
                return cursor;
            }
            default: {
                throw new IllegalArgumentException("AppLock Unkown Uri " + uri);
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase writeableDb = dbHelper.getWritableDatabase();
        // The caller's values are copied so that adding timestamp below leaves the caller's object
        // unchanged; null values give an empty set.
        ContentValues cv = values != null ? new ContentValues(values) : new ContentValues();
        switch (URI_MATCHER.match(uri)) {
            case 1:
                // The time is set here in every case, overriding any timestamp the caller passed,
                // so rows sort by insert time.
                cv.put("timestamp", System.currentTimeMillis());
                long pictureRowId = writeableDb.insert(
                        "capture_picture", null, cv);
                Uri pictureUri = null;
                // SQLiteDatabase.insert returns -1 on failure; then no Uri is built, no change is
                // announced and null is returned.
                if (pictureRowId > 0) {
                    // The result is built from CapturePictureContract.CONTENT_URI, not from the
                    // Uri passed in, with the row id appended; row 7 gives CONTENT_URI/7.
                    pictureUri = ContentUris.withAppendedId(CapturePictureContract.CONTENT_URI, pictureRowId);
                    getContext().getContentResolver().notifyChange(uri, null);
                }
                return pictureUri;
            default: {
                throw new IllegalArgumentException("AppLock Unkown Uri " + uri);
            }

        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase writeableDb = dbHelper.getWritableDatabase();
        switch (URI_MATCHER.match(uri)) {
            case 1: {
                // A null selection deletes every row, and the number of removed rows is returned.
                int delCount = writeableDb.delete("capture_picture", selection, selectionArgs);
                // Observers are notified even when no row matched.
                getContext().getContentResolver().notifyChange(uri, null);
                return delCount;
            }
            default: {
                throw new IllegalArgumentException("AppLock Unkown Uri " + uri);
            }

        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase writeableDb = dbHelper.getWritableDatabase();
        switch (URI_MATCHER.match(uri)) {
            case 1: {
                // Unlike insert, the values are stored as given with no timestamp added, so an
                // update keeps the stored time unless the caller sets it.
                int updateCount = writeableDb.update("capture_picture", values, selection, selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                return updateCount;
            }
            default: {
                throw new IllegalArgumentException("AppLock Unkown Uri " + uri);
            }

        }
    }

    static {
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        // Only capture_picture under this authority maps to code 1. A path with an id appended,
        // such as capture_picture/7, has more segments, does not match, and is rejected by query,
        // insert, delete and update.
        URI_MATCHER.addURI("com.torsavio.xlocker.applock.single",
                "capture_picture", 1);
    }
}
