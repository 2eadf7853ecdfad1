/*
 * Receives detection, recognition, timeout and error results from the worker loop in
 * FaceDetectionThread, each with the preview that produced it.
 */
package applock;

import com.torsavio.xlocker.facedetect.ui.FaceDetectPreview;

public interface FaceDetectionListener
{
	void onTimeout(FaceDetectPreview view);
	void onFaceDetected(FaceDetectPreview view, FaceRect face, boolean faceInPosition, boolean faceStable);
	void onFaceRecognized(FaceDetectPreview view, float[] feature1, float[] feature2, boolean sameFace);
	void onError(FaceDetectPreview view, int errorCode);
}
