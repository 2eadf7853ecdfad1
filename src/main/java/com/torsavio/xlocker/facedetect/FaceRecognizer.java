/*
 * Wraps a native face recognizer that turns a face region of a frame into a 512-float feature and
 * compares two such features. As with the detector, the constructor loads the native libraries,
 * loadModel creates the instance keyed by a device name, and release destroys it. nativeHandle is
 * the only state, and zero means the recognizer cannot be used. extractFeature and isSamePerson
 * check their inputs in Java first and return null or false instead of passing bad arguments to
 * native code.
 */
package com.torsavio.xlocker.facedetect;

import android.content.Context;
import android.util.Log;

import applock.AppContext;
import applock.FaceRect;
import applock.LibraryLoader;
import applock.SystemInfoHelper;

public class FaceRecognizer {

    /**
     * Native instance pointer; 0 until loadModel succeeds and again after release.
     */
    private long nativeHandle = 0;

    public FaceRecognizer() {
        Context context = AppContext.getContext();
        Log.d("al.FaceRecognizer", "Context: " + context + " ClassLoader: "
                + (context != null ? context.getClassLoader() : null));
        SystemInfoHelper.getInstance().isBrandDevice(context);
        LibraryLoader.loadLibrary(context, "FaceRecog", "FaceRecog");
        LibraryLoader.loadLibrary(context, "facerecognizer_jni.1.0", "facerecognizer_jni");
    }

    /**
     * Only the first successful call creates the instance; a null device name leaves the handle at
     * 0.
     */
    public void loadModel(Context context) {
        if (nativeHandle == 0) {
            String name = SystemInfoHelper.getInstance().getDeviceName(context);
            if (name != null) {
                nativeHandle = nativeCreate(name);
            }
        }
    }

    /**
     * Returns null unless a handle exists, the frame holds at least width*height bytes, and the
     * rectangle has bounds, origin and extent. The rectangle is passed as origin x/y plus extent
     * x/y, and 512 is the requested feature length.
     */
    public float[] extractFeature(byte[] frame, int width, int height, FaceRect faceRect) {
        if (nativeHandle != 0 && isValidFrame(frame, width, height) && isValidFace(faceRect)) {
            return nativeGetFeature(nativeHandle, frame, width, height, faceRect.origin.x,
                    faceRect.origin.y, faceRect.extent.x, faceRect.extent.y, 512);
        }
        return null;
    }

    /**
     * similarity stays 0 when the handle or either feature is invalid, so the result is false.
     * Otherwise the native score must be strictly above 0.65, the same threshold passed to native
     * code. Example: a score of exactly 0.65 gives false, and 0.66 gives true.
     */
    public boolean isSamePerson(float[] enrolled, float[] featureLive) {
        float similarity = 0;
        if (nativeHandle != 0 && isValidFeature(enrolled) && isValidFeature(featureLive)) {
            similarity = nativeClassify(nativeHandle, enrolled, featureLive, 512, 0.65F);
        }
        return similarity > 0.65F;
    }

    public void release() {
        if (nativeHandle != 0) {
            nativeDestroy(nativeHandle);
            nativeHandle = 0;
        }
    }

    private boolean isValidFeature(float[] feature) {
        // A feature must have exactly 512 floats, the same length used for extraction and
        // comparison.
        return feature != null && feature.length == 512;
    }

    private boolean isValidFace(FaceRect faceRect) {
        return faceRect != null && faceRect.bounds != null && faceRect.origin != null
                && faceRect.extent != null;
    }

    private boolean isValidFrame(byte[] frame, int width, int height) {
        // Only width*height bytes, one per pixel, are required. Example: a 320x240 frame of 115200
        // bytes passes because 76800 <= 115200.
        return frame != null && width > 0 && height > 0 && width * height <= frame.length;
    }

    private native long nativeCreate(String type);

    private native void nativeDestroy(long handle);

    private native float[] nativeGetFeature(long handle, byte[] frame, int frameWidth,
            int frameHeight, float x, float y, float width, float height, int featureLength);

    private native float nativeClassify(long handle, float[] feature1, float[] feature2,
            int featureLength, float threshold);
}
