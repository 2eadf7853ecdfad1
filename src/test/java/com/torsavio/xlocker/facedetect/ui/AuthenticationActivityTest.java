/*
 * A single test for AuthenticationActivity that passes the caller's package as "act_pkg" and
 * registers a front camera at id 0 so the screen can open one. The test calls each surfaceChanged
 * callback by hand, then stops the preview and drains the main looper. This lets the detection
 * work end without the native engine while the screen stays up. Clicking cancel must then finish
 * the screen with RESULT_CANCELED and broadcast a lock command that names the caller.
 */
package com.torsavio.xlocker.facedetect.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import applock.AppContext;

import com.torsavio.xlocker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

import java.util.List;

// Face authentication for a caller; without the native engine it waits, and cancel asks the
// lock screen (status 1) for the caller's app.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthenticationActivityTest {

    @Test
    public void cancelAfterMissingEngineLocksTheCaller() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Without a front-facing camera registered, the screen would have no camera to open.
        ShadowCamera.addCameraInfo(0, front);

        Intent intent = new Intent(app, AuthenticationActivity.class).putExtra("act_pkg", "com.example.mail");
        AuthenticationActivity activity = Robolectric.buildActivity(AuthenticationActivity.class, intent).setup().get();
        // The preview is the first child of the container.
        FaceDetectPreview preview = (FaceDetectPreview) ((ViewGroup) activity.findViewById(R.id.preview_container)).getChildAt(0);
        // Every callback registered on the fake holder is told that the surface is 320x240, as a
        // device would report it.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceChanged(preview.getHolder(), PixelFormat.RGBA_8888, 320, 240);
        }
        // Stopping the preview and then draining the looper lets the work the detection posted run
        // before the check.
        preview.stopPreview();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.button_cancel).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The lock command is taken as the last broadcast, because others may be sent before it.
        Intent command = sent.get(sent.size() - 1);
        assertEquals("applock.lockAppFromCommand", command.getAction());
        assertEquals("com.example.mail", command.getStringExtra("extra_package_name"));
        // The extra is read with a default of -1, so 1 proves it was set.
        assertEquals(1, command.getIntExtra("lock_status", -1));
    }
}
