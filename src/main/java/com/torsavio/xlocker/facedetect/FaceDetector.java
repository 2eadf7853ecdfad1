/*
 * Wraps a native face detector: the constructor loads two native libraries, loadModel creates the
 * native instance, detectFaces runs detection on a frame and turns each result into a FaceRect,
 * and release frees the instance. nativeHandle is the only state, and zero means no instance
 * exists, so detectFaces returns null until loadModel succeeds and again after release. The
 * expected call order is constructor, loadModel, any number of detectFaces calls, then release.
 */
package com.torsavio.xlocker.facedetect;

import android.content.Context;
import android.util.Log;

import applock.AppContext;
import applock.FaceRect;
import applock.LibraryLoader;
import applock.SystemInfoHelper;

public class FaceDetector {

    /**
     * Pointer to the native instance; 0 means none was created or it was already destroyed, and
     * every public method checks it before making a native call.
     */
    private long nativeHandle = 0;

    public FaceDetector() {
        Context context = AppContext.getContext();
        Log.d("al.FaceDetector", "Context: " + context + " ClassLoader: "
                + (context != null ? context.getClassLoader() : null));
        SystemInfoHelper.getInstance().isSupportedDevice(context);
        // The libraries are loaded in the constructor so they are present before loadModel or
        // detectFaces reach a native method.
        LibraryLoader.loadLibrary(context, "FaceDetect", "FaceDetect");
        LibraryLoader.loadLibrary(context, "facedetector_jni.1.2", "facedetector_jni");
    }

    public void loadModel(Context context) {
        // A second call while a handle exists does nothing, and a null token leaves the handle at
        // 0 so a later call can try again.
        if (nativeHandle == 0) {
            String token = SystemInfoHelper.getInstance().getDeviceToken(context);
            if (token != null) {
                nativeHandle = nativeCreate(token, 640, 640);
            }
        }
    }

    /**
     * Returns null when there is no handle, when the native count is zero or negative, or when any
     * face's coordinates are null or not exactly four floats. Otherwise it returns one FaceRect
     * per face in native index order. Example: a count of 2 with a 3-element array at index 1
     * drops the whole result, not just that face.
     */
    public FaceRect[] detectFaces(byte[] frame, int width, int height) {
        FaceRect[] ret = null;
        if (nativeHandle != 0) {
            int faceCount = nativeDetectFace(nativeHandle, frame, width, height);
            if (faceCount > 0) {
                ret = new FaceRect[faceCount];
                // The ret != null test ends the loop as soon as one face fails validation.
                for (int i = 0; i < faceCount && ret != null; ++i) {
                    float[] faceCoord = nativeGetFace(nativeHandle, i);
                    if (faceCoord == null || faceCoord.length != 4) {
                        ret = null;
                    } else {
                        ret[i] = new FaceRect(faceCoord[0], faceCoord[1], faceCoord[2], faceCoord[3]);
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Resetting the handle to 0 makes a second release a no-op and keeps other methods from using
     * the freed instance.
     */
    public void release() {
        if (nativeHandle != 0) {
            nativeDestroy(nativeHandle);
            nativeHandle = 0;
        }
    }

    private native long nativeCreate(String token, int width, int height);

    private native void nativeDestroy(long handle);

    private native int nativeDetectFace(long handle, byte[] frame, int width, int height);

    private native float[] nativeGetFace(long handle, int index);
}
