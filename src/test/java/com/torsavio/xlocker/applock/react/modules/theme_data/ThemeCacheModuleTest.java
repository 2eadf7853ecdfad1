/*
 * Tests ThemeCacheModule and ThemeSharedPrefModule against the theme database set up by
 * ThemeDbInitializer. The single test moves themes, theme groups, flashes and user themes through
 * add, update, read and remove calls and checks each write through the matching DAO. The writes
 * happen on the daemon thread, so flushDaemon waits for that thread after each one before the DAO
 * is read. Result blocks for up to five seconds on each promise and turns rejections into strings,
 * so a rejection fails the equality check instead of hanging.
 */
package com.torsavio.xlocker.applock.react.modules.theme_data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import applock.AppContext;
import applock.AppLockPrefs;
import applock.DaemonHandler;
import applock.FlashDao;
import applock.ThemeDao;
import applock.ThemeDbInitializer;
import applock.ThemeGroupDao;
import applock.UserThemeDao;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

// The JS modules "ThemeCache" and "ThemeSharedPreference" over ThemeProvider's tables.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThemeCacheModuleTest {
    /**
     * Theme id 7 with name sky and title Sky; later steps fetch it by id 7, replace the title, and
     * expect sky as the selected skin name.
     */
    static final String THEME = "{\"id\":7,\"name\":\"sky\",\"title\":\"Sky\",\"typeid\":1,\"thumb\":\"t.png\",\"down\":3}";

    ThemeCacheModule module;

    /** A Promise as JS holds it: waits for its value. */
    static class Result implements Promise {
        /**
         * Released by the first resolve or reject; get asserts that this happened within five
         * seconds.
         */
        final CountDownLatch done = new CountDownLatch(1);
        volatile Object value;

        public void resolve(Object v) {
            value = v;
            done.countDown();
        }

        public void reject(String code, String message) {
            // A rejection resolves with a string starting "rejected", so assertions that expect
            // true or JSON fail with the code visible.
            resolve("rejected " + code);
        }

        public void reject(String code, Throwable e) {
            resolve("rejected " + code);
        }

        public void reject(Throwable e) {
            resolve("rejected " + e);
        }

        Object get() throws InterruptedException {
            assertTrue(done.await(5, TimeUnit.SECONDS));
            return value;
        }
    }

    /** The caches write to the provider on the daemon thread; waits until it has run. */
    static void flushDaemon() throws InterruptedException {
        // The latch opens only when the daemon reaches this no-op, which is posted after any
        // writes the module queued before the call.
        final CountDownLatch latch = new CountDownLatch(1);
        DaemonHandler.postDaemon(new Runnable() {
            public void run() {
                latch.countDown();
            }
        });
        assertTrue(latch.await(5, TimeUnit.SECONDS));
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        // as the app's deferred start does
        ThemeDbInitializer.getInstance().init(app);
        // Each test gets a fresh module over a plain ReactApplicationContext; it answers through
        // promises, not through JS events.
        module = new ThemeCacheModule(new ReactApplicationContext(app));
    }

    @Test
    public void themesGroupsFlashesAndUserThemesGoThroughThemeProvider() throws Exception {
        Result r = new Result();
        module.addTheme(THEME, r);
        assertEquals(true, r.get());
        flushDaemon();
        assertEquals("Sky", ThemeDao.getInstance().getById(7L).title);

        r = new Result();
        // Only the title changes and the id stays 7, so the same row is updated.
        module.updateTheme(THEME.replace("\"Sky\"", "\"Sky 2\""), r);
        assertEquals(true, r.get());
        flushDaemon();
        assertEquals("Sky 2", ThemeDao.getInstance().getById(7L).title);
        r = new Result();
        module.getTheme(7, r);
        assertEquals("Sky 2", new JSONObject((String) r.get()).getString("title"));

        // The group wraps the theme under type 2 and id 7; getInGroup and removeInGroup take the
        // id first, then the type.
        String group = "{\"type\":2,\"id\":7,\"more\":\"m\",\"themeInfo\":" + THEME + "}";
        r = new Result();
        module.addThemeInGroup(group, r);
        // a group new to the cache resolves false, as ThemeItemCache documents
        assertEquals(false, r.get());
        flushDaemon();
        r = new Result();
        module.getInGroup(7, 2, r);
        // JS edits the group it read, row id included
        JSONObject stored = new JSONObject((String) r.get());
        stored.put("more", "m2");
        r = new Result();
        module.updateThemeInGroup(stored.toString(), r);
        assertEquals(true, r.get());
        flushDaemon();
        assertEquals(1, ThemeGroupDao.getInstance().queryAll().size());
        assertEquals("m2", ThemeGroupDao.getInstance().queryAll().get(0).more);
        r = new Result();
        module.getThemeByType(2, r);
        assertEquals(1, new JSONArray((String) r.get()).length());
        // removeInGroup, addFlash and removeFlash take no promise, so only flushDaemon followed by
        // a DAO read shows that they ran.
        module.removeInGroup(7, 2);
        flushDaemon();
        assertEquals(0, ThemeGroupDao.getInstance().queryAll().size());

        module.addFlash("{\"id\":3,\"title\":\"F\",\"des\":\"d\",\"flashimg\":\"f.png\",\"type\":1,\"data\":\"x\"}");
        flushDaemon();
        assertEquals("F", FlashDao.getInstance().getById(3L).title);
        r = new Result();
        module.getFlash(3, r);
        assertEquals("F", new JSONObject((String) r.get()).getString("title"));
        module.removeFlash(3);
        flushDaemon();
        assertNull(FlashDao.getInstance().getById(3L));

        r = new Result();
        // The user theme refers to theme 7 with time 5; removeUsrTheme below takes the same id.
        module.addUsrTheme("{\"id\":7,\"time\":5}", r);
        assertEquals(true, r.get());
        flushDaemon();
        assertEquals(1, UserThemeDao.getInstance().queryAll().size());
        r = new Result();
        module.getUsrTheme(7, r);
        assertEquals(7, new JSONObject((String) r.get()).getLong("id"));
        r = new Result();
        module.removeUsrTheme(7, r);
        assertEquals(true, r.get());
        flushDaemon();
        assertEquals(0, UserThemeDao.getInstance().queryAll().size());

        // ThemeSharedPreference.selectTheme makes the stored theme the current skin
        Result selected = new Result();
        // Runs while theme 7 is still stored, before deleteTheme below, so it sets the skin name
        // sky and report id 7 from that row.
        new ThemeSharedPrefModule().selectTheme(7, selected);
        assertEquals(true, selected.get());
        assertEquals("sky", AppLockPrefs.getSkinName());
        assertEquals(7, AppLockPrefs.getSkinReportId());

        r = new Result();
        // The theme is deleted last, after selectTheme has read it; the DAO then returns null for
        // id 7.
        module.deleteTheme(7, r);
        assertEquals(true, r.get());
        flushDaemon();
        assertNull(ThemeDao.getInstance().getById(7L));
    }
}
