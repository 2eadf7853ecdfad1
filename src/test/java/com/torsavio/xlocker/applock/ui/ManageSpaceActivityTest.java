/*
 * Clicks ManageSpaceActivity's middle button with a SecurityManager in place that turns
 * System.exit into an exception. It then checks that only shared_prefs/applock_domain.xml survives
 * among the files made beforehand. The previous SecurityManager is always put back in finally.
 */
package com.torsavio.xlocker.applock.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Manage space clears the app's data, keeps the applock_domain preferences and ends the
 * process.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageSpaceActivityTest {

    /**
     * Being a SecurityException, it can be thrown from checkExit; System.exit then stops and this
     * exception leaves performClick.
     */
    static class ExitCalled extends SecurityException {
    }

    /**
     * Creates any missing parent directories, then an empty file.
     */
    private static File file(File dir, String name) throws Exception {
        File f = new File(dir, name);
        f.getParentFile().mkdirs();
        f.createNewFile();
        return f;
    }

    @Test
    public void clearsDataButDomain() throws Exception {
        ManageSpaceActivity activity = Robolectric.buildActivity(ManageSpaceActivity.class).setup().get();
        File data = activity.getFilesDir().getParentFile();
        File domain = file(data, "shared_prefs/applock_domain.xml");
        File prefs = file(data, "shared_prefs/applock_prefs.xml");
        File db = file(data, "databases/capture.db");
        File cfg = file(activity.getFilesDir(), "plugins_v3_data/applock/files/applock_cfg");
        File cache = file(activity.getCacheDir(), "icon.png");

        SecurityManager before = System.getSecurityManager();
        // The empty checkPermission lets every other check pass while this manager is set; only
        // exit is blocked.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new ExitCalled();
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        boolean exited = false;
        try {
            activity.middleButton.performClick();
        } catch (ExitCalled e) {
            exited = true;
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(exited);
        assertTrue(domain.exists());
        assertFalse(prefs.exists());
        assertFalse(db.exists());
        assertFalse(cfg.exists());
        assertFalse(cache.exists());
        // After clearing, shared_prefs holds exactly one file, the domain preferences.
        assertEquals(1, new File(data, "shared_prefs").list().length);
    }
}
