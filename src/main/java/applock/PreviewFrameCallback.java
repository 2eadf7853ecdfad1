/*
 * Hands each camera frame to FaceDetectionThread by copying it into the preview's current buffer,
 * setting busy and waking the waiting thread, all under the preview's monitor.
 */
package applock;

import android.hardware.Camera;

import com.torsavio.xlocker.facedetect.ui.FaceDetectPreview;

public class PreviewFrameCallback implements Camera.PreviewCallback
{
	final FaceDetectPreview preview;
	
	public PreviewFrameCallback(FaceDetectPreview preview)
	{
		this.preview = preview;
	}
	
	@Override
	public void onPreviewFrame(byte[] data, Camera camera)
	{
		if (data != null)
		{
			synchronized (preview)
			{
				System.arraycopy(data, 0, FaceDetectPreview.getPreviewBuffers(preview)[FaceDetectPreview.getFrameCounter(preview)], 0, data.length);
				FaceDetectPreview.setBusy(preview, true);
				preview.notify();
			}
		}
	}
}
