/*
 * Exercises the capture-picture content provider in Robolectric through the application's
 * ContentResolver. Two rows are inserted, then queried with a selection and a sort order. One row
 * is updated and the other deleted, and the row left over is checked. A second test shows that a
 * URI under the same authority but on another path makes query throw IllegalArgumentException.
 */
package com.torsavio.xlocker.applock.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import applock.CapturePictureContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// The capture_picture store answers on its URI.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppLockContentProviderTest {

    @Test
    public void queryInsertUpdateDeleteOnCaptureUri() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put("package", "com.example.mail");
        values.put("path", "/sdcard/p1.jpg");
        values.put("new", 1);
        values.put("timestamp", 5L);
        // Sampled just before the first insert: the timestamp 5 put into values is expected to be
        // replaced, so the stored time must be at or after this moment.
        long before = System.currentTimeMillis();
        Uri row = resolver.insert(CapturePictureContract.CONTENT_URI, values);
        values.put("package", "com.example.chat");
        // The same ContentValues object is reused, so the second row differs only in package; both
        // rows carry new = 1, which is why the query below expects a count of 2.
        resolver.insert(CapturePictureContract.CONTENT_URI, values);

        Cursor c = resolver.query(CapturePictureContract.CONTENT_URI, new String[] {"_id", "package", "timestamp"},
                "new = ?", new String[] {"1"}, "_id ASC");
        assertEquals(2, c.getCount());
        c.moveToFirst();
        // Sorting by _id ASC puts the mail row first, and its id is the one parsed from the URI
        // that insert returned.
        assertEquals(ContentUris.parseId(row), c.getLong(0));
        assertEquals("com.example.mail", c.getString(1));
        // the provider stamps the time itself
        assertTrue(c.getLong(2) >= before);
        c.close();

        // Clearing drops package, path and timestamp, so the update changes only the new column of
        // the chat row.
        values.clear();
        values.put("new", 0);
        assertEquals(1, resolver.update(CapturePictureContract.CONTENT_URI, values, "package = ?", new String[] {"com.example.chat"}));
        assertEquals(1, resolver.delete(CapturePictureContract.CONTENT_URI, "_id = ?", new String[] {String.valueOf(ContentUris.parseId(row))}));
        // With the mail row deleted and the chat row updated, a null projection and selection
        // return every column of the single row left, whose new flag is now 0.
        c = resolver.query(CapturePictureContract.CONTENT_URI, null, null, null, null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals(0, c.getInt(c.getColumnIndex("new")));
        c.close();
    }

    @Test
    public void otherPathsAreRefused() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        try {
            resolver.query(Uri.parse("content://com.torsavio.xlocker.applock.single/other"), null, null, null, null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
