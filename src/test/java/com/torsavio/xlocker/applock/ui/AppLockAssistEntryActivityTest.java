/*
 * Sets up a device with fingerprint hardware, a front-facing camera at index 0 and a 64-bit ARM
 * ABI, then opens AppLockAssistEntryActivity and reads each list row's title through its adapter.
 * The assertion compares the whole list as one string, so an extra row, a missing row or a
 * different order all fail it.
 */
package com.torsavio.xlocker.applock.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.hardware.Camera;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torsavio.xlocker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * On a device with a fingerprint sensor, a front camera and an ARM CPU the quick-unlock chooser lists
 * fingerprint and face.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLockAssistEntryActivityTest {

    @Test
    public void listsFingerprintAndFace() {
        ListHost.newProcess();
        Context app = RuntimeEnvironment.getApplication();
        ((ShadowFingerprintManager) Shadow.extract(app.getSystemService(Context.FINGERPRINT_SERVICE))).setIsHardwareDetected(true);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        ShadowSystemProperties.override("ro.product.cpu.abi", "arm64-v8a");
        ListHost.startGuard(0);

        AppLockAssistEntryActivity activity = Robolectric.buildActivity(AppLockAssistEntryActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.list);
        ListAdapter adapter = list.getAdapter();
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is inflated fresh through getView, so titles come from the adapter and not
            // from whatever the ListView has laid out.
            titles.add(((TextView) adapter.getView(i, null, list).findViewById(R.id.title)).getText().toString());
        }
        assertEquals("[" + activity.getString(R.string.assist_item_finger) + ", "
                + activity.getString(R.string.assist_item_face) + "]", titles.toString());
    }
}
