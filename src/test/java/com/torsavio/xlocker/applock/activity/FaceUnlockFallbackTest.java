/*
 * Builds the lock activity with face unlock switched on and a front camera present, then lets the
 * face preview stop. It checks that the lock view no longer holds the face authentication view but
 * still shows some skin, and that the activity stays open. The context, the camera list, the CPU
 * ABI property, the stored face feature and the face setting are all put in place before the
 * activity is built.
 */
package com.torsavio.xlocker.applock.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import applock.AppContext;
import applock.AssistManager;
import applock.FaceFeatureStore;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.facedetect.ui.AuthenticationView;
import com.torsavio.xlocker.facedetect.ui.FaceDetectPreview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSystemProperties;

// Face unlock on the lock screen runs up to the native engine; its absence falls back to the
// skin lock.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FaceUnlockFallbackTest {

    @Test
    public void missingEngineFallsBackToSkinLock() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        // Registers camera 0 as front-facing with Robolectric's camera shadow, so a lookup for a
        // front camera finds one.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        // Overrides the reported CPU ABI through Robolectric's system-properties shadow for the
        // rest of this test.
        ShadowSystemProperties.override("ro.product.cpu.abi", "arm64-v8a");
        // a face enrolled earlier and face unlock on
        FaceFeatureStore.saveFaceFeature(new float[512]);
        AssistManager.getInstance().setFaceEnabled(true);

        Intent intent = new Intent(app, MayflyLockActivity.class).putExtra("_pkgName", "com.example.mail");
        MayflyLockActivity lock = Robolectric.buildActivity(MayflyLockActivity.class, intent).setup().get();
        ViewGroup lockView = (ViewGroup) lock.findViewById(R.id.lock_view);
        // The face view must be the first child of the lock view at this point; the cast fails the
        // test if another skin was chosen instead.
        AuthenticationView face = (AuthenticationView) lockView.getChildAt(0);
        FaceDetectPreview preview = (FaceDetectPreview) ((ViewGroup) face.findViewById(R.id.preview_container)).getChildAt(0);
        // Robolectric's SurfaceView shadow keeps a fake holder that reports no surface on its own,
        // so each registered callback is told by hand that a 320 by 240 RGBA surface changed.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceChanged(preview.getHolder(), PixelFormat.RGBA_8888, 320, 240);
        }
        // Stopping the preview and then draining the main looper lets any work posted on the
        // preview's end, such as swapping the skin, run before the checks.
        preview.stopPreview();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(lockView.getChildCount() > 0);
        for (int i = 0; i < lockView.getChildCount(); i++) {
            assertFalse(lockView.getChildAt(i) instanceof AuthenticationView);
        }
        assertFalse(lock.isFinishing());
    }
}
