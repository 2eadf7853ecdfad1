package com.torsavio.xlocker.applock.capturepicture;

import android.hardware.Camera;

/**
 * Camera checks of the intruder capture.
 */
public class CameraPreview {

    /**
     * True when the device has a front camera; the capture needs one.
     */
    public static boolean isSupportFront() {
        try {
            int numberOfCameras = Camera.getNumberOfCameras();
            for (int i = 0; i < numberOfCameras; i++) {
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }
}
