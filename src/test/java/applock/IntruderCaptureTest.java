/*
 * Robolectric tests of intruder capture, from wrong unlocks to the window that shows the photos.
 * Setup hands the application to AppContext, registers one front-facing camera at id 0 and mounts
 * external storage with room on it. Both tests then drive the CapturePictureManager singleton,
 * setting its threshold and enabled flag. The first test enters wrong passwords through a
 * LockHandleImpl and reads the result back from the capture content provider. The second feeds
 * lock results to AppLockTipManager, runs the main looper and inspects the views the shadowed
 * window manager holds.
 */
package applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.imayfly.ILockHandle;
import com.torsavio.xlocker.applock.ui.view.CapturePictureFloatWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

// N wrong unlocks on the lock screen take one front-camera photo, stored as a file and a
// capture_picture row; the next right unlock shows it.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IntruderCaptureTest {

    @Before
    public void frontCameraAndStorage() {
        // AppContext is set first in each test, before any code under test runs.
        AppContext.setContext(RuntimeEnvironment.getApplication());
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Camera id 0 is the only one registered and it faces front; the first test later asserts
        // that id 0 was the one opened.
        ShadowCamera.addCameraInfo(0, front);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers the external storage directory with 100 blocks in all, 50 free and 50
        // available, so a StatFs query there finds free room rather than none.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 50, 50);
    }

    @Test
    public void photoAfterSetNumberOfWrongUnlocks() {
        CapturePictureManager.getInstance().setCaptureTheftEnabled(true);
        // With a threshold of 3, the first two wrong entries must leave no capture and the third
        // must take one.
        CapturePictureManager.getInstance().setCaptureTheftTimes(3);
        // the handle the lock screen gives its skin; no password is set, so every entry is wrong
        ILockHandle lockHandle = new LockHandleImpl(new Handler(Looper.getMainLooper()), "com.example.mail");
        lockHandle.unlock("1234");
        lockHandle.unlock("1234");
        // Two failures are below the threshold of 3, so no capture exists yet.
        assertEquals(0, CapturePictureManager.getInstance().queryAllCaptures().size());
        lockHandle.unlock("1234");

        // The row is read straight from the content provider rather than through the manager, so
        // the stored columns are checked as written.
        Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(CapturePictureContract.CONTENT_URI,
                new String[] {"package", "path", "new"}, null, null, null);
        // Exactly one row: the third failure took one photo.
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("com.example.mail", c.getString(0));
        // The path column names a file that holds data.
        assertTrue(new File(c.getString(1)).length() > 0);
        // The capture is stored with its new flag at 1.
        assertEquals(1, c.getInt(2));
        c.close();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
    }

    // The next right unlock of that app shows its intruder photos over the screen.
    @Test
    public void nextUnlockShowsTheIntruderWindow() {
        // A threshold of 1 makes the single failed result below enough to trigger a capture.
        CapturePictureManager.getInstance().setCaptureTheftTimes(1);
        AppLockTipManager.getInstance().onLockResult("com.example.mail", "", 0, false, 0);
        AppLockTipManager.getInstance().onLockResult("com.example.mail", "", 0, true, 0);
        // Runs the main-looper tasks due within the next 500 ms, so work posted with a delay has
        // run before the window manager is read.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        // The shadow of the window manager lists the views added to it and not yet removed.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
        assertEquals(1, views.size());
        // The single view must be the capture float window; otherwise the cast fails the test.
        CapturePictureFloatWindow window = (CapturePictureFloatWindow) views.get(0);
        ListView list = (ListView) window.findViewById(R.id.pic_list);
        // one spacer header and the photo
        assertEquals(2, list.getAdapter().getCount());
        // stacked: the tip across the window with its close icon, then the photo list under it
        View tip = window.findViewById(R.id.capture_pic_fw_tip);
        assertEquals(window.getWidth(), tip.getWidth());
        assertTrue(window.findViewById(R.id.tpp_image_close).getWidth() > 1);
        View photos = window.findViewById(R.id.pic_list_view);
        assertEquals(window.getWidth(), photos.getWidth());
        assertTrue(photos.getTop() >= tip.getBottom());
        // Tapping the back image dismisses the window, which takes it out of the window manager.
        window.findViewById(R.id.common_img_back).performClick();
        assertEquals(0, ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().size());
    }
}
