/*
 * Marks the preview's timeout as reached; FaceDetectionThread checks that flag, ends its loop and
 * calls onTimeout.
 */
package applock;

import com.torsavio.xlocker.facedetect.ui.FaceDetectPreview;

public class PreviewStartRunnable implements Runnable
{
	final FaceDetectPreview preview;
	
	public PreviewStartRunnable(FaceDetectPreview preview)
	{
		this.preview = preview;
	}
	
	@Override
	public void run()
	{
		FaceDetectPreview.setTimeoutReached(preview, true);
	}
}
