/*
 * Decides whether face features can run by combining a front-camera probe, a CPU ABI check and
 * FaceFeatureStore.hasFaceFeature. The camera result is cached in static fields, while the ABI and
 * store checks run anew on each call.
 */
package applock;

import android.hardware.Camera;
import android.text.TextUtils;

/**
 * 判断人脸识别功能是否可用。
 */
public class FaceSupportChecker {

    private final static String TAG = FaceSupportChecker.class.getSimpleName();
    private static boolean cameraQueried = false;

    private static boolean hasFrontCamera = false;

    /**
     * 可用需要：1. 有前置个摄像头；2. cpuABi类型支持；
     */
    public static boolean isFaceDetectSupported() {
        return checkFrontCamera() && isCpuAbiSupported();
    }

    /**
     * 可用需要：3. 人脸功能库可用。
     */
    public static boolean isFaceLibReady() {
        return FaceFeatureStore.hasFaceFeature();
    }

    /**
     * 综合三个条件。
     */
    public static boolean isFaceFeatureAvailable() {
        // The && order consults the store only after camera and ABI pass.
        return isFaceDetectSupported() && isFaceLibReady();
    }

    private static boolean checkFrontCamera() {
        // The cache is set only once some front camera opens; if none opens, the whole probe
        // repeats on the next call.
        if (cameraQueried) {
            return hasFrontCamera;
        }

        // 可用：不抛错，并且可以取到预览尺寸
        try {
            int numberOfCameras = Camera.getNumberOfCameras();
            for (int i = 0; i < numberOfCameras; i++) {
                Camera.CameraInfo info = new Camera.CameraInfo();
                CameraWrapper.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    CameraWrapper camera = CameraWrapper.open2(i);
                    if (camera != null) {
                        // Marked queried even if the preview size turns out null; the loop then
                        // goes on to later cameras, and if none succeed the false result stays
                        // cached.
                        cameraQueried = true;
                        Camera.Size size = camera.getPreferredPreviewSize();
                        camera.release2();
                        if (size != null) {
                            hasFrontCamera = true;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        // An exception arrives here with hasFrontCamera still false; if it came after a camera
        // opened, that false is cached.
        return hasFrontCamera;
    }

    private static boolean isCpuAbiSupported() {
        // 读取系统属性ro.product.cpu.abi，取不到值时按armeabi-v7a处理
        String cpuAbi = null;
        try {
            Object result = ReflectUtils.invokeStaticMethod("android.os.SystemProperties", "get", new Class[]{String.class}, "ro.product.cpu.abi");
            if (result != null && result instanceof String) {
                cpuAbi = (String) result;
            }
            if (TextUtils.isEmpty(cpuAbi)) {
                cpuAbi = "armeabi-v7a";
            }
        } catch (Exception e) {
            cpuAbi = null;
        }

        // Accepts exactly armeabi-v7a or any value starting with arm64, so x86 or armeabi fail, an
        // empty property counts as armeabi-v7a, and a thrown exception fails.
        return cpuAbi != null && (cpuAbi.equals("armeabi-v7a") || cpuAbi.startsWith("arm64"));
    }
}
