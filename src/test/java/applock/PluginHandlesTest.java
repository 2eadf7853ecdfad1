/*
 * One Robolectric test. A SettingHandleImpl for the skin stores a password. A LockHandleImpl for
 * another package then checks entries against it and reports a right one by posting a message to
 * the handler it was given.
 */
package applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A plugin skin's settings store its password through ISettingHandle, and its lock view
 * unlocks with it through ILockHandle, both over the one credential store.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginHandlesTest {

    @Test
    public void deliveredPasswordUnlocksPluginSkin() {
        Application app = RuntimeEnvironment.getApplication();
        final List messages = new ArrayList();
        // Records the what of each message the lock handle posts, so the test can see whether an
        // unlock was reported.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(Integer.valueOf(msg.what));
            }
        };

        // deliver returns false for this 14-digit string and true for the 4-digit one.
        assertFalse(new SettingHandleImpl(app, "mayflyz").deliver("12345678901234"));
        assertTrue(new SettingHandleImpl(app, "mayflyz").deliver("2580"));

        LockHandleImpl lock = new LockHandleImpl(handler, "com.example.locked");
        assertFalse(lock.unlock("1111"));
        // Messages are posted to the main looper, so it is idled before checking; a wrong entry
        // posts nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(messages.isEmpty());

        assertTrue(lock.unlock("2580"));
        shadowOf(Looper.getMainLooper()).idle();
        // A right entry returns true and posts a message whose what is 1.
        assertEquals(1, ((Integer) messages.get(0)).intValue());
    }
}
