/*
 * Background loop that loads the face models, then waits for camera frames and checks the first
 * detected face in each, reporting every step to the preview's callback. Once that face is steady,
 * its feature is compared with the preview's stored one. Frames arrive through a two-buffer
 * exchange with PreviewFrameCallback, guarded by the preview's monitor: the camera fills buffer
 * frameCounter and sets busy, and this loop flips frameCounter before reading the other buffer.
 * The loop ends on stop, on timeout, or when a steady face yields a feature. The models are
 * released afterwards, even when loading failed.
 */
package applock;

import com.torsavio.xlocker.facedetect.FaceDetector;
import com.torsavio.xlocker.facedetect.FaceRecognizer;
import com.torsavio.xlocker.facedetect.ui.FaceDetectPreview;

import java.util.ArrayList;

public class FaceDetectionThread implements Runnable
{
	final FaceDetectPreview preview;
	
	private FaceDetector detector;
	private FaceRecognizer recognizer;
	/**
	 * Holds recent FaceRects used to judge whether the face has stopped moving.
	 */
	private final ArrayList recentFaces;
	
	private FaceDetectionThread(FaceDetectPreview preview)
	{
		this.preview = preview;
		this.recentFaces = new ArrayList();
	}
	
	public FaceDetectionThread(FaceDetectPreview preview, PreviewSurfaceCallback marker)
	{
		this(preview);
	}
	
	@Override
	public void run()
	{
		boolean loaded = false;
		detector = new FaceDetector();
		recognizer = new FaceRecognizer();
		
		try
		{
			detector.loadModel(preview.getContext());
			recognizer.loadModel(preview.getContext());
			loaded = true;
		}
		catch (Throwable t)
		{
			// Error code 1 reports that a model could not be loaded; the loop is then skipped.
			if (FaceDetectPreview.getDetectCallback(preview) != null)
				FaceDetectPreview.getDetectCallback(preview).onError(preview, 1);
			loaded = false;
		}
		if (loaded)
		{
			boolean terminated = false;
			while (true)
			{
				boolean processed = false;
				//wait for new preview frame
				synchronized (preview)
				{
					try
					{
						// The 100 ms timeout makes the loop recheck the stop flag even if no frame
						// arrives to notify it.
						while (!FaceDetectPreview.isBusy(preview) && !FaceDetectPreview.isStopped(preview))
							preview.wait(100);
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
					
					if (FaceDetectPreview.isBusy(preview))
					{
						// Flipping the counter under the lock sends the next camera frame to the
						// other buffer. For example, with counter 0 the camera filled buffer 0,
						// the counter becomes 1, and 1 − 1 then selects buffer 0 for processing.
						FaceDetectPreview.setFrameCounter(preview, 1 - FaceDetectPreview.getFrameCounter(preview));
						FaceDetectPreview.setBusy(preview, false);
						processed = true;
					}
				}
				
				if (!FaceDetectPreview.isStopped(preview) && processed)
				{
					terminated = detectAndRecognize(FaceDetectPreview.getPreviewBuffers(preview)[1 - FaceDetectPreview.getFrameCounter(preview)],
							FaceDetectPreview.getPreviewWidth(preview), FaceDetectPreview.getPreviewHeight(preview));
				}
				
				if (FaceDetectPreview.isStopped(preview) || FaceDetectPreview.isTimeoutReached(preview) || terminated)
				{
					break;
				}
			}
			
			if (FaceDetectPreview.isTimeoutReached(preview))
			{
				if (FaceDetectPreview.getDetectCallback(preview) != null)
					FaceDetectPreview.getDetectCallback(preview).onTimeout(preview);
			}
		}

		detector.release();
		recognizer.release();
	}
	
	private boolean detectAndRecognize(byte[] data, int width, int height)
	{
		boolean stopped = true;
		rotateFrame(FaceDetectPreview.getGrayFrame(preview), data, width, height, FaceDetectPreview.getDisplayOrientation(preview));
		boolean swap = (FaceDetectPreview.getDisplayOrientation(preview) % 180) != 0;
		int processedWidth = swap ? height : width; //width of the rotated frame
		int processedHeight = swap ? width : height; //height of the rotated frame
		FaceRect f = null;
		FaceRect[] faces = detector.detectFaces(FaceDetectPreview.getGrayFrame(preview), processedWidth, processedHeight);
		if (faces != null && faces.length > 0)
			f = faces[0];
		boolean isFaceInPosition = isFaceSizeValid(f);
		boolean isFaceStable = (isFaceInPosition && isFaceStable(f));
		if (FaceDetectPreview.getDetectCallback(preview) != null)
			FaceDetectPreview.getDetectCallback(preview).onFaceDetected(preview, f, isFaceInPosition, isFaceStable);
		if (isFaceStable)
		{
			float[] feature = recognizer.extractFeature(FaceDetectPreview.getGrayFrame(preview), processedWidth, processedHeight, f);
			boolean same = false;
			if (feature != null && FaceDetectPreview.getFeatureToClassify(preview) != null)
				same = recognizer.isSamePerson(FaceDetectPreview.getFeatureToClassify(preview), feature);
			if (FaceDetectPreview.getDetectCallback(preview) != null)
				FaceDetectPreview.getDetectCallback(preview).onFaceRecognized(preview, FaceDetectPreview.getFeatureToClassify(preview), feature, same);
			// Returns true, ending the loop, only when a steady face produced a feature, whether
			// or not it matched.
			stopped = (feature == null);
		}
		return !stopped;
	}

	private boolean isFaceSizeValid(FaceRect f)
	{
		if (f != null && f.bounds != null)
		{
			float w = Math.abs(f.bounds.right-f.bounds.left);
			// This is the face width as a fraction of the display width. A 300-pixel face on a
			// 1080-pixel display gives about 0.28, which must lie strictly between the minimum and
			// maximum rates.
			float facePosition = w / FaceDetectPreview.getDisplayWidth(preview);
			return (facePosition > FaceDetectPreview.getMinFaceRate(preview) && facePosition < FaceDetectPreview.getMaxFaceRate(preview));
		}
		return false;
	}
	
	private boolean isFaceStable(FaceRect f)
	{
		if (f == null || f.origin == null || f.extent == null)
		{
			return false;
		}
		
		int count = recentFaces.size();
		for (int i = 0; i < count; i++)
		{
			FaceRect face = (FaceRect) recentFaces.get(i);
			double distance1 = Math.sqrt(Math.pow(face.origin.x-f.origin.x, 2.0) + Math.pow(face.origin.y-f.origin.y, 2.0));
			double distance2 = Math.sqrt(Math.pow(face.extent.x-f.extent.x, 2.0) + Math.pow(face.extent.y-f.extent.y, 2.0));
			// A move of more than 12 units at either corner, against any stored face, restarts the
			// history with this face alone.
			if (distance1 > 12.0 || distance2 > 12.0)
			{
				recentFaces.clear();
				recentFaces.add(f);
				return false;
			}
		}
		
		recentFaces.add(f);
		// With a limit of 3, the first two steady frames return false and the third returns true.
		// Dropping the oldest then keeps the history one short of the limit, so each further
		// steady frame also returns true.
		if (recentFaces.size() < FaceDetectPreview.getStableFacesLimit(preview))
		{
			return false;
		}
		recentFaces.remove(0);
		return true;
	}
	
	private void rotateFrame(byte[] dst, byte[] src, int srcWidth, int srcHeight, int srcOrientation)
	{
		// dst must hold srcWidth × srcHeight bytes; an orientation other than 0, 90, 180 or 270
		// leaves it unchanged.
		switch (srcOrientation)
		{
			case 0:
			{
				System.arraycopy(src, 0, dst, 0, srcWidth*srcHeight);
				break;
			}
			case 90:
			{
				for (int y=0; y<srcHeight; y++)
				{
					for (int x=0; x<srcWidth; x++)
					{
						dst[x*srcHeight+y] = src[y*srcWidth+srcWidth-x-1]; //rotate counter-clockwise
					}
				}
				break;
			}
			case 180:
			{
				for (int y=0; y<srcHeight; y++)
				{
					for (int x=0; x<srcWidth; x++)
					{
						dst[x*srcHeight+y] = src[(srcWidth-x-1)*srcHeight+srcHeight-y-1];
					}
				}
				break;
			}
			case 270:
			{
				for (int y=0; y<srcHeight; y++)
				{
					for (int x=0; x<srcWidth; x++)
					{
						dst[x*srcHeight+y] = src[(srcHeight-y-1)*srcWidth+x];
					}
				}
				break;
			}
		}
	}
}
