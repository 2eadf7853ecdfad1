/*
 * One Robolectric test in two halves. First it goes through the ContentResolver to the theme URI
 * that ThemeDao gives: it inserts, updates by id, queries and deletes one row, checking the row
 * counts and the time column the provider fills in. Then it installs a ThemeProvider in the
 * ProviderHolder and runs ThemeGroupDao's insert, query, update and delete for one AppTypeKey,
 * ending with the group table empty.
 */
package applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// ThemeProvider serves the theme tables; joined in-process as ThemeDbInitializer joins it, the
// group DAO finds a saved group again by its key, to update and delete it.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThemeProviderTest {

    @Test
    public void servesThemeRowsAndFindsGroupsByKey() {
        Application app = RuntimeEnvironment.getApplication();
        ContentResolver resolver = app.getContentResolver();
        Uri themes = ThemeDao.getInstance().getUri();
        ThemeInfo info = new ThemeInfo();
        info.id = 7;
        info.name = "sky";
        info.title = "Sky";
        info.thumb = "";
        // Taken before the insert, so any time the provider writes on insert or update is at least
        // this value.
        long before = System.currentTimeMillis();
        // toContentValues turns the ThemeInfo into the row's columns; a non-null URI means the row
        // was inserted.
        assertNotNull(resolver.insert(themes, ThemeInfo.toContentValues(info)));
        ContentValues title = new ContentValues();
        title.put("title", "Sky 2");
        // An update with the id selection hits exactly the one row inserted with id 7.
        assertEquals(1, resolver.update(themes, title, "id=?", new String[] {"7"}));
        Cursor c = resolver.query(themes, null, "id=?", new String[] {"7"}, null);
        assertTrue(c.moveToFirst());
        assertEquals("Sky 2", c.getString(c.getColumnIndex("title")));
        // the provider stamps the time itself
        assertTrue(c.getLong(c.getColumnIndex("time")) >= before);
        c.close();
        // A delete with the same selection removes that row and reports a count of one.
        assertEquals(1, resolver.delete(themes, "id=?", new String[] {"7"}));

        // The provider is set and initialised with the application before the group DAO calls
        // below use it.
        ProviderHolder.getInstance().setProvider(new ThemeProvider()).init(app);
        // The key's 7 and 2 are the same theme id and type that are stored in the group.
        AppTypeKey key = new AppTypeKey(7, 2);
        GroupInfo group = new GroupInfo();
        group.themeId = 7;
        group.type = 2;
        group.more = "m";
        assertTrue(ThemeGroupDao.getInstance().insert(key, group));
        // A query with the same key returns the stored group with its more field.
        assertEquals("m", ThemeGroupDao.getInstance().query(key).more);
        group.more = "m2";
        assertTrue(ThemeGroupDao.getInstance().update(key, group));
        assertEquals("m2", ThemeGroupDao.getInstance().query(key).more);
        ThemeGroupDao.getInstance().delete(key);
        assertNull(ThemeGroupDao.getInstance().query(key));
        // queryAll is empty after the delete, so the group table held only this group.
        assertEquals(0, ThemeGroupDao.getInstance().queryAll().size());
    }
}
