/*
 * Wraps a legacy android.hardware.Camera so that each camera call catches its exception and logs
 * it instead of throwing, and failed getters return null. Instances come only from open2, which
 * returns null when the camera cannot be opened. Callers drive the usual order themselves: open2,
 * set the display and callback, startPreview2, stopPreview2, then release2.
 * getPreferredPreviewSize picks a size from the camera's supported list that matches one of two
 * fixed candidates.
 */
package applock;

import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import java.util.List;

public final class CameraWrapper
{   
   /**
    * Candidate preview sizes, each matched in either orientation.
    */
   private static final PreviewSizeMatcher[] previewSizes;
   
   private Camera camera;
   
   /**
    * Returns null rather than throwing when Camera.open fails, so callers must check the result
    * before use.
    */
   public static CameraWrapper open2(final int n) {
        Camera open = null;
        try {
            open = Camera.open(n);
        }
        catch (Exception ex) {
            Log.e("CameraWrapper", "EXCEPTION: open()");
        }
        CameraWrapper openWrapper = null;
        if (open != null) {
            openWrapper = new CameraWrapper(open);
        }
        return openWrapper;
    }
   
   public static int getCameraCount() {
     	return Camera.getNumberOfCameras();
    }
   
   public static void getCameraInfo(final int n, final Camera.CameraInfo cameraInfo) {
     	Camera.getCameraInfo(n, cameraInfo);
    }
   
   static {
       // Holds 320x240 and 640x480. Their order here sets no preference, because
       // getPreferredPreviewSize walks the camera's list in the outer loop.
       previewSizes = new PreviewSizeMatcher[] { new PreviewSizeMatcher(320, 240), new PreviewSizeMatcher(640, 480) };
	}
	
    private CameraWrapper(Camera camera) {
        this.camera = camera;
    }
    
    public final void setPreviewDisplay2(final SurfaceHolder previewDisplay) {
        try {
            this.camera.setPreviewDisplay(previewDisplay);
        }
        catch (Exception ex) {
            Log.e("CameraWrapper", "EXCEPTION: setPreviewDisplay()");
        }
    }
      
    public final void setPreviewCallback2(final Camera.PreviewCallback previewCallback) {
        try {
            this.camera.setPreviewCallback(previewCallback);
        }
        catch (Exception ex) {
            Log.e("CameraWrapper", "EXCEPTION: setPreviewCallback()");
        }
    }
    
    public final void startPreview2() {
        try {
            this.camera.startPreview();
        }
        catch (Exception ex) {
            Log.e("CameraWrapper", "EXCEPTION: startPreview()");
        }
    }
    
    public final void stopPreview2() {
        try {
            this.camera.stopPreview();
        }
        catch (Exception ex) {
            Log.e("CameraWrapper", "EXCEPTION: stopPreview()");
        }
    }
    
    public final void release2() {
        try {
            this.camera.release();
        }
        catch (Exception ex) {
            Log.e("CameraWrapper", "EXCEPTION: release()");
        }
    }
    
    public Camera.Parameters getParameters2() {
        Camera.Parameters parameters = null;
        try {
            parameters = this.camera.getParameters();
        }
        catch (Exception ex) {
            Log.e("CameraWrapper", "EXCEPTION: getParameters()");
        }
        // Null when the camera call failed, so callers such as getPreferredPreviewSize must check
        // it.
        return parameters;
    }
        
    public final void setDisplayOrientation2(final int displayOrientation) {
        try {
            this.camera.setDisplayOrientation(displayOrientation);
        }
        catch (Exception ex) {
            Log.e("CameraWrapper", "EXCEPTION: setDisplayOrientation()");
        }
    }
    
    public void setParameters2(final Camera.Parameters parameters) {
        try {
            this.camera.setParameters(parameters);
        }
        catch (Exception ex) {
            Log.e("CameraWrapper", "EXCEPTION: setParameters()");
        }
    }
    
    /**
     * Probes by opening the default camera and reading its parameters. The finally block always
     * releases the camera so the probe never keeps it, and any exception gives false.
     */
    public static boolean isCameraAvailable() {
        Camera camera = null;
        boolean b = false;
        try {
            camera = Camera.open();
            if (camera != null) {
                camera.getParameters();
                b = true;
            }
        }
        catch (Exception ex) {}
        finally {
            if (camera != null) {
                try {
                    camera.release();
                }
                catch (Exception ex3) {}
            }
        }
        return b;
    }
    
    /**
     * Returns the first size, in the camera's own order, that matches any candidate. Example: a
     * supported list of 1280x720, 480x640, 320x240 returns 480x640, because it comes before
     * 320x240 and matches 640x480 turned sideways. Returns null when the parameters are
     * unavailable or nothing matches.
     */
    public Camera.Size getPreferredPreviewSize() {
        final Camera.Parameters parameters2 = this.getParameters2();
        if (parameters2 != null) {
            final List supportedPreviewSizes = parameters2.getSupportedPreviewSizes();
            if (supportedPreviewSizes != null && supportedPreviewSizes.size() > 0) {
                for (int i = 0; i < supportedPreviewSizes.size(); ++i) {
                    final Camera.Size size = (Camera.Size)supportedPreviewSizes.get(i);
                    for (int j = 0; j < CameraWrapper.previewSizes.length; ++j) {
                        if (CameraWrapper.previewSizes[j].matchesSize(size)) {
                            return size;
                        }
                    }
                }
            }
        }
        return null;
    }
}
