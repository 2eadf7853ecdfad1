package com.torsavio.xlocker.facedetect.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.TextView;

import applock.AppContext;
import applock.FaceFeatureStore;

import com.torsavio.xlocker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

// Enrollment opens the front camera and starts the face engine; without the native engine no
// face is taken and the screen keeps asking for one.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FaceEnrollmentTest {

    @Test
    public void enrollmentRunsUpToTheMissingEngine() {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);

        EnrollmentActivity activity = Robolectric.buildActivity(EnrollmentActivity.class).setup().get();
        FaceDetectPreview preview = (FaceDetectPreview) ((ViewGroup) activity.findViewById(R.id.preview_container)).getChildAt(0);
        // the device gives the preview its surface
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceChanged(preview.getHolder(), PixelFormat.RGBA_8888, 320, 240);
        }
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        // waits for the detection worker, which ends when the engine fails to load
        preview.stopPreview();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.fd_put_face_to_screen), ((TextView) activity.findViewById(R.id.tips)).getText().toString());
        assertFalse(activity.findViewById(R.id.button_save).isEnabled());
        assertFalse(FaceFeatureStore.hasFaceFeature());
        activity.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
