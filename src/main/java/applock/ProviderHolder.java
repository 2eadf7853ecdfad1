/*
 * Singleton that fronts one ContentProvider and serializes query, insert, delete and update by
 * synchronizing on itself. A caller sets the provider and then calls init with a context, after
 * which the four methods forward straight to that provider.
 */
package applock;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class ProviderHolder extends CacheBase {
    private ContentProvider provider;
    private volatile static ProviderHolder instance;
    private Context context;

    private ProviderHolder() {
    }

    public static ProviderHolder getInstance() {
        if (instance == null) {
            synchronized (ProviderHolder.class) {
                if (instance == null) {
                    instance = new ProviderHolder();
                }
            }
        }
        return instance;
    }

    public ProviderHolder setProvider(ContentProvider provider) {
        this.provider = provider;
        return this;
    }

    public Context getContext() {
        return context;
    }

    /**
     * All four synchronized methods share this instance's lock, so a slow query blocks concurrent
     * writes made through the holder.
     */
    public synchronized Cursor query(Uri uri, String[] projection,
            String selection, String[] selectionArgs, String sortOrder) {
        return provider.query(uri, projection, selection, selectionArgs,
                sortOrder);
    }

    public synchronized Uri insert(Uri url, ContentValues values) {
        return provider.insert(url, values);
    }

    public synchronized int delete(Uri uri, String where, String[] selectionArgs) {
        return provider.delete(uri, where, selectionArgs);
    }

    public synchronized int update(Uri uri, ContentValues values, String where,
            String[] selectionArgs) {
        return provider.update(uri, values, where, selectionArgs);
    }

    /**
     * The context is stored before provider.onCreate because ThemeProvider.onCreate falls back to
     * this holder's context when its own getContext is null; calling init before setProvider
     * throws NullPointerException.
     */
    public boolean init(Context context) {
        this.context = context;
        provider.onCreate();
        return true;
    }

}
