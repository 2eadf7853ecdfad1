/*
 * Ties the camera preview to the surface lifecycle. A size or format change starts the preview, or
 * restarts it if the preview already holds a camera, and destroying the surface stops it.
 */
package applock;

import android.view.SurfaceHolder;

import com.torsavio.xlocker.facedetect.ui.FaceDetectPreview;

public class PreviewSurfaceCallback implements SurfaceHolder.Callback
{
	final FaceDetectPreview preview;
	
	public PreviewSurfaceCallback(FaceDetectPreview preview)
	{
		this.preview = preview;
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
		if (FaceDetectPreview.getCamera(preview) == null)
			preview.startPreview();
		else
		{
			FaceDetectPreview.restartPreview(preview);
		}
	}
	
	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		preview.stopPreview();
	}
}
