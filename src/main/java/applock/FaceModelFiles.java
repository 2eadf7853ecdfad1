/*
 * Checks that the two native libraries load through LibraryLoader and hands out absolute paths to
 * the detector and recognizer model files, copying each from the app's assets into its internal
 * files directory on first request.
 */
package applock;

import android.content.Context;

import java.io.File;

/**
 * 建模文件相关工具
 */
public class FaceModelFiles {

    /**
     * 检测so加载是否成功
     */
    public static boolean isFaceDetectReady(Context context) {
        return LibraryLoader.loadLibrary(context, "FaceDetect", "FaceDetect");
    }

    /**
     * 识别so加载是否成功
     */
    public static boolean isFaceRecogReady(Context context) {
        return LibraryLoader.loadLibrary(context, "FaceRecog", "FaceRecog");
    }

    public static String getDetectorModelPath(Context context) {
        File modelFile = new File(context.getFilesDir(), "detector.bmd");
        // Only a missing file triggers extraction; an existing file is returned as is and never
        // replaced here.
        if (!modelFile.exists()) {
            AssetUtils.extractAsset(context, "detector.bmd", modelFile.getParentFile().getAbsolutePath(), "detector.bmd", true, null, null);
        }
        // getFileStreamPath resolves the name inside getFilesDir, the same file checked above.
        return context.getFileStreamPath("detector.bmd").getAbsolutePath();
    }

    public static String getRecognizerModelPath(Context context) {
        File modelFile = new File(context.getFilesDir(), "recognizer_model.stdcnn");
        if (!modelFile.exists()) {
            AssetUtils.extractAsset(context, "recognizer_model.stdcnn", modelFile.getParentFile().getAbsolutePath(), "recognizer_model.stdcnn", true, null, null);
        }
        return context.getFileStreamPath("recognizer_model.stdcnn").getAbsolutePath();
    }
}
