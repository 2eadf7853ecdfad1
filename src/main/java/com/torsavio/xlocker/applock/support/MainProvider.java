/*
 * ContentProvider used to look up binders: query treats its selection argument as a class name,
 * loads the class with Class.forName, gets that class's binder from BinderLocator and wraps it in
 * a BinderCursor. insert, update, delete and getType change nothing, and attachInfo stops the
 * provider from loading if it is declared exported.
 */
package com.torsavio.xlocker.applock.support;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

import applock.BinderLocator;
import applock.BinderCursor;

public class MainProvider extends ContentProvider {
    /**
     * Set in onCreate, which the system calls when the provider starts in the process.
     */
    public static boolean initialized = false;

    public MainProvider() {
    }

    public boolean onCreate() {
        initialized = true;
        return true;
    }

    public void attachInfo(Context context, ProviderInfo info) {
        super.attachInfo(context, info);
        // Throwing here aborts provider setup whenever the manifest marks the provider exported,
        // so it only loads when not exported.
        if(info.exported) {
            throw new SecurityException("this Provider must not be exported!");
        }
    }

    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        BinderCursor cursor = null;
        // A null or empty selection skips the lookup and returns null; any exception, such as
        // ClassNotFoundException for an unknown name, also leaves cursor null, so callers must
        // handle a null cursor.
        if(!TextUtils.isEmpty(selection)) {
            try {
                Class clazz = Class.forName(selection);
                IBinder binder = BinderLocator.getBinder(clazz);
                cursor = new BinderCursor(binder);
            } catch (Exception e) {
                // ignore
            }
        }

        return cursor;
    }

    public String getType(Uri uri) {
        return null;
    }

    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Reports zero rows deleted; nothing is stored.
        return 0;
    }

    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Reports zero rows updated.
        return 0;
    }

}
