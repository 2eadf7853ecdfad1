/*
 * Shows the front camera preview and feeds its frames to face detection on a separate worker
 * thread. startPreview opens the front camera, configures NV21 frames at a preferred preview size,
 * starts the camera with a frame callback, starts a CameraWorker thread and schedules a timeout
 * task. configureCamera allocates a gray frame and two preview buffers under this object's lock.
 * stopPreview uses the same monitor to set stopped and notify, then joins the worker before
 * releasing the camera. The surface, frame, timeout and worker helpers are each built with this
 * preview, and the many public static accessors expose its private fields, buffers and flags.
 */
package com.torsavio.xlocker.facedetect.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import applock.AutoFitSurfaceView;
import applock.CameraWrapper;
import applock.FaceDetectionListener;
import applock.FaceDetectionThread;
import applock.PreviewFrameCallback;
import applock.PreviewStartRunnable;
import applock.PreviewSurfaceCallback;

/**
 * 人脸预览
 */
@SuppressLint("deprecated")
public class FaceDetectPreview extends AutoFitSurfaceView {

    private static final String TAG = FaceDetectPreview.class.getSimpleName();

    private FaceDetectionListener detectCallback;

    private CameraWrapper camera;
    /**
     * Cached front camera index; -1 until getFrontFacingCamera finds one.
     */
    private int frontCameraId = -1;
    /**
     * One byte per preview pixel, for example 76800 bytes at 320x240.
     */
    private byte[] grayFrame;
    /**
     * Two buffers, each width*height*bitsPerPixel/8 bytes; for NV21 at 320x240 that is
     * 320*240*12/8 = 115200 bytes.
     */
    private byte[][] previewBuffers;
    private Thread workerThread;
    /**
     * Set under this object's lock in stopPreview and read through isStopped.
     */
    private boolean stopped;

    private int frameCounter = 0;
    private boolean busy = false;
    /**
     * Defaults until configureCamera reads back the actual preview size.
     */
    private int previewWidth = 320, previewHeight = 240;
    /**
     * Display size equals the preview size, with width and height swapped when the display
     * orientation is 90 or 270 degrees.
     */
    private int displayWidth = previewWidth;
    private int displayHeight = previewHeight;
    private int displayOrientation;

    /**
     * Defaults are 0 and 1.0; enrollment narrows them to 0.4 and 0.7.
     */
    private float maxFaceRate = 1.0f;
    private float minFaceRate = 0f;
    private float[] featureToClassify;
    private int stableFacesLimit = 1;

    /**
     * A value of 0 or below schedules no timeout task in startPreview.
     */
    private int detectTimeout = -1; // 单位为秒
    private boolean timeoutReached = false;
    private final Handler handler = new Handler();
    private final SurfaceHolder.Callback surfaceCallback = new PreviewSurfaceCallback(this);
    private final Camera.PreviewCallback previewCallback = new PreviewFrameCallback(this);
    private final Runnable timeoutTask = new PreviewStartRunnable(this);
    private final SurfaceHolder holder;

    public FaceDetectPreview(Context context) {
        super(context);
        holder = getHolder();
        holder.addCallback(surfaceCallback);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    public void setDetectCallback(FaceDetectionListener detectCallback) {
        this.detectCallback = detectCallback;
    }

    public void setFeatureToClassfy(float[] featureToClassify) {
        this.featureToClassify = featureToClassify;
    }

    public void setDetectTimeout(int timeout) {
        this.detectTimeout = timeout;
    }

    public void setMinFaceRate(float minFaceRate) {
        this.minFaceRate = minFaceRate;
    }

    public void setMaxFaceRate(float maxFaceRate) {
        this.maxFaceRate = maxFaceRate;
    }

    public void setStableFacesLimit(int limit) {
        this.stableFacesLimit = limit;
    }

    /**
     * Does nothing while a camera is open. Camera setup errors are only logged, and the worker
     * thread and timeout are still started once the camera has opened. Example: detectTimeout 10
     * posts timeoutTask after 10000 ms.
     */
    public void startPreview() {
        if (camera == null) {
            camera = openFrontCamera();
            if (camera != null) {
                try {
                    configureCamera();
                    camera.setPreviewDisplay2(holder);
                    camera.setPreviewCallback2(previewCallback);
                    camera.startPreview2();
                } catch (Exception e) {
                    Log.i(TAG, "Error starting camera preview: " + e.getMessage());
                }
                // stopped is cleared before the worker starts, so the worker does not see the flag
                // left by an earlier stopPreview.
                stopped = false;
                workerThread = new Thread(new FaceDetectionThread(this, null), "CameraWorker");
                workerThread.start();
                if (detectTimeout > 0) {
                    handler.postDelayed(timeoutTask, detectTimeout * 1000);
                }
            }
        }
    }

    /**
     * The order is: cancel the timeout, stop and join the worker, then detach the callback and
     * release the camera, so the worker has finished before the camera goes away. A second call
     * finds workerThread and camera null and only repeats the flag and notify.
     */
    public void stopPreview() {
        handler.removeCallbacks(timeoutTask);
        try {
            synchronized (this) {
                stopped = true;
                // notify wakes one thread waiting on this preview's monitor so it can see stopped.
                notify();
            }
            if (workerThread != null) {
                workerThread.join();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            workerThread = null;
        }

        if (camera != null) {
            // The frame callback is cleared first so no more frames arrive during stopPreview2 and
            // release2.
            camera.setPreviewCallback2((Camera.PreviewCallback) null);
            try {
                camera.stopPreview2();
            } catch (Exception e) {
            }
            camera.release2();
            camera = null;
        }
    }

    /**
     * Returns null when there is no front camera or opening throws. The local frontCameraId
     * shadows the field, which getFrontFacingCamera sets as a side effect.
     */
    private CameraWrapper openFrontCamera() {
        CameraWrapper tempCamera = null;
        try {
            int frontCameraId = getFrontFacingCamera();
            if (frontCameraId < 0) {
                Log.i(TAG, "No front facing camera found.");
            } else {
                tempCamera = CameraWrapper.open2(frontCameraId);
            }
        } catch (RuntimeException e) {
            Log.i(TAG, "Error open camera: " + e.getMessage());
        }
        return tempCamera;
    }

    /**
     * Caches the first front-facing index. If none is found or the lookup throws, the field stays
     * -1 and the search runs again on the next call.
     */
    private int getFrontFacingCamera() {
        if (frontCameraId == -1) {
            try {
                int numberOfCameras = CameraWrapper.getCameraCount();
                for (int i = 0; i < numberOfCameras; i++) {
                    Camera.CameraInfo info = new Camera.CameraInfo();
                    CameraWrapper.getCameraInfo(i, info);
                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        frontCameraId = i;
                        break;
                    }
                }
            } catch (Exception e) {
                // ignore
            }
        }
        return frontCameraId;
    }

    public static void restartPreview(FaceDetectPreview preview) {
        preview.restartPreview();
    }

    /**
     * Skipped when there is no surface or no camera. Each step has its own try, so a configure
     * failure is logged and the preview is still restarted.
     */
    private void restartPreview() {
        if (holder.getSurface() == null || camera == null) {
            return;
        }

        try {
            camera.stopPreview2();
        } catch (Exception e) {
            // nothing
        }

        try {
            configureCamera();
        } catch (Exception e) {
            Log.i(TAG, "Error setCameraPama: " + e.getMessage());
        }

        try {
            camera.setPreviewDisplay2(holder);
            camera.setPreviewCallback2(previewCallback);
            camera.startPreview2();
        } catch (Exception e) {
            Log.i(TAG, "Error starting camera preview: " + e.getMessage());
        }
    }

    /**
     * The parameters are read back after setting because setParameters2 may have thrown and been
     * logged; all sizes and buffers come from the read-back values.
     */
    private void configureCamera() {
        Camera.Parameters parameters = camera.getParameters2();
        if (parameters == null) {
            return;
        }

        // Uses the cached field id, which openFrontCamera filled through getFrontFacingCamera
        // before any configure call.
        displayOrientation = computeDisplayRotation(frontCameraId);
        camera.setDisplayOrientation2(displayOrientation);

        Camera.Size size = camera.getPreferredPreviewSize();
        // Falls back to the camera's current preview size when no preferred size is available.
        if (size == null) {
            size = parameters.getPreviewSize();
        }
        parameters.setPreviewSize(size.width, size.height);
        parameters.setPreviewFormat(ImageFormat.NV21);
        try {
            camera.setParameters2(parameters);
        } catch (Exception e) {
            Log.e(TAG, "set camera parameters exception");
        }

        parameters = camera.getParameters2();
        if (parameters != null) {
            Camera.Size previewSize = parameters.getPreviewSize();
            previewWidth = previewSize.width;
            previewHeight = previewSize.height;
            // At 90 or 270 degrees, width and height are swapped: a 320x240 preview is shown as
            // 240x320, and setAspectRatio receives those values.
            if (displayOrientation % 180 == 0) {
                displayWidth = previewSize.width;
                displayHeight = previewSize.height;
            } else {
                displayWidth = previewSize.height;
                displayHeight = previewSize.width;
            }

            setAspectRatio(displayWidth, displayHeight);

            // Synchronized on this preview so that code locking the same monitor sees the gray
            // frame and both buffers replaced together.
            synchronized (this) {
                grayFrame = new byte[previewSize.width * previewSize.height];
                int bufByteCnt = ImageFormat.getBitsPerPixel(parameters.getPreviewFormat());
                previewBuffers = new byte[2][];
                previewBuffers[0] = new byte[previewSize.width * previewSize.height * bufByteCnt / 8];
                previewBuffers[1] = new byte[previewSize.width * previewSize.height * bufByteCnt / 8];
            }
        }
    }

    /**
     * Maps the display rotation to degrees, then combines it with the sensor orientation. Front:
     * (360 - (degrees + orientation) % 360) % 360, so rotation 0 with orientation 270 gives 90;
     * subtracting from 360 offsets the mirrored front view. Back: (orientation - degrees + 360) %
     * 360, so 90 and 90 give 0. Without a WindowManager, rotation stays 0.
     */
    private int computeDisplayRotation(int cameraId) {
        int rotation = Surface.ROTATION_0;
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            rotation = wm.getDefaultDisplay().getRotation();
        }

        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        int result = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (360 - (degrees + info.orientation) % 360) % 360;
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }
        return result;
    }

    /**
     * Static setters return the assigned value so a caller can set and use it in one expression.
     */
    public static boolean setTimeoutReached(FaceDetectPreview preview, boolean timeoutReached) {
        return preview.timeoutReached = timeoutReached;
    }

    public static boolean isTimeoutReached(FaceDetectPreview preview) {
        return preview.timeoutReached;
    }

    public static boolean isStopped(FaceDetectPreview preview) {
        return preview.stopped;
    }

    public static int getFrameCounter(FaceDetectPreview preview) {
        return preview.frameCounter;
    }

    public static int setFrameCounter(FaceDetectPreview preview, int count) {
        return preview.frameCounter = count;
    }

    public static byte[] getGrayFrame(FaceDetectPreview preview) {
        return preview.grayFrame;
    }

    public static byte[][] getPreviewBuffers(FaceDetectPreview preview) {
        return preview.previewBuffers;
    }

    public static int getPreviewWidth(FaceDetectPreview preview) {
        return preview.previewWidth;
    }

    public static int getPreviewHeight(FaceDetectPreview preview) {
        return preview.previewHeight;
    }

    public static CameraWrapper getCamera(FaceDetectPreview preview) {
        return preview.camera;
    }

    public static float[] getFeatureToClassify(FaceDetectPreview preview) {
        return preview.featureToClassify;
    }

    public static int getDisplayWidth(FaceDetectPreview preview) {
        return preview.displayWidth;
    }

    public static float getMinFaceRate(FaceDetectPreview preview) {
        return preview.minFaceRate;
    }

    public static float getMaxFaceRate(FaceDetectPreview preview) {
        return preview.maxFaceRate;
    }

    public static int getDisplayOrientation(FaceDetectPreview preview) {
        return preview.displayOrientation;
    }

    public static FaceDetectionListener getDetectCallback(FaceDetectPreview preview) {
        return preview.detectCallback;
    }

    public static int getStableFacesLimit(FaceDetectPreview preview) {
        return preview.stableFacesLimit;
    }

    public static boolean isBusy(FaceDetectPreview preview) {
        return preview.busy;
    }

    public static boolean setBusy(FaceDetectPreview preview, boolean busy) {
        return preview.busy = busy;
    }
}
