/*
 * Receives the front-camera JPEG for one package, frees the camera, then hands the bytes to
 * CapturePictureManager to save and record.
 */
package applock;

import android.hardware.Camera;

class CapturePictureCallback implements Camera.PictureCallback {

    final String packageName;

    CapturePictureCallback(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // The camera was opened only for this picture.
        camera.release();
        // Saving runs after the release, so a failed decode or write still leaves the camera free.
        CapturePictureManager.getInstance().savePicture(packageName, data);
    }
}
