package applock;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.torsavio.xlocker.applock.ui.view.CapturePictureFloatWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Intruder capture ("capture theft"): its settings, the count of wrong unlocks, the front-camera
 * photo taken when the count reaches the set number, and the capture_picture rows of
 * AppLockContentProvider.
 */
public class CapturePictureManager {

    private static CapturePictureManager instance;

    /**
     * Wrong unlocks since the last success or the last change of foreground app.
     */
    private int failedAttempts;

    /**
     * Package whose lock screen took a photo that its next unlock has not shown yet.
     */
    private String capturedPackage;

    public static CapturePictureManager getInstance() {
        synchronized (CapturePictureManager.class) {
            if (instance == null) {
                instance = new CapturePictureManager();
            }
        }
        return instance;
    }

    /**
     * On by default; AppLockBootstrap writes the default on first start.
     */
    public boolean isCaptureTheftEnabled() {
        return PrefsReader.getBoolean2(AppContext.getContext(), "app_lock_capture_theft_enable", true);
    }

    public void setCaptureTheftEnabled(boolean enabled) {
        PrefsWriter.setBoolean(AppContext.getContext(), "app_lock_capture_theft_enable", enabled);
    }

    /**
     * Wrong unlocks before a photo is taken, 2 when unset (as the float window reads it).
     */
    public int getCaptureTheftTimes() {
        return PrefsReader.getInt2(AppContext.getContext(), "app_lock_capture_theft_times", 2);
    }

    public void setCaptureTheftTimes(int times) {
        PrefsWriter.setInt(AppContext.getContext(), "app_lock_capture_theft_times", times);
    }

    public void resetAttemptCount() {
        failedAttempts = 0;
    }

    /**
     * Called for every unlock attempt. A success clears the count and, when a photo was taken on
     * this package's lock screen, shows it in CapturePictureFloatWindow. The photo is taken once, on
     * the wrong unlock that makes the count equal the set number.
     */
    public void onUnlockAttempt(String packageName, int attemptCount, boolean success) {
        if (success) {
            resetAttemptCount();
            if (packageName != null && packageName.equals(capturedPackage)) {
                capturedPackage = null;
                new CapturePictureFloatWindow(AppContext.getContext()).show(packageName);
            }
            return;
        }
        failedAttempts++;
        if (isCaptureTheftEnabled() && failedAttempts == getCaptureTheftTimes()) {
            takePicture(packageName);
        }
    }

    /**
     * Opens the front camera, previews into an unshown texture and takes one picture. The picture
     * callback saves it and releases the camera.
     */
    private void takePicture(String packageName) {
        int cameraId = findFrontCamera();
        if (cameraId < 0) {
            return;
        }
        Camera camera = null;
        try {
            camera = Camera.open(cameraId);
            camera.setPreviewTexture(new SurfaceTexture(0));
            camera.startPreview();
            camera.takePicture(null, null, new CapturePictureCallback(packageName));
        } catch (Exception e) {
            ErrorLogger.logError(e);
            if (camera != null) {
                camera.release();
            }
        }
    }

    private int findFrontCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < CameraWrapper.getCameraCount(); i++) {
            CameraWrapper.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The front camera's JPEG is turned upright, written under ImageUtils.photoDir and recorded as a
     * new capture of the package.
     */
    void savePicture(String packageName, byte[] data) {
        Bitmap bitmap = ImageUtils.decodeRotated(data);
        if (bitmap == null) {
            return;
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        if (ImageUtils.saveBitmap(bitmap, ImageUtils.photoDir, fileName, 80) != ImageUtils.statusOk) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("package", packageName);
        values.put("path", ImageUtils.photoDir + File.separator + fileName);
        values.put("new", 1);
        values.put("status", 0);
        values.put("label", getAppLabel(packageName));
        if (getResolver().insert(CapturePictureContract.CONTENT_URI, values) != null) {
            capturedPackage = packageName;
        }
    }

    private String getAppLabel(String packageName) {
        PackageManager pm = AppContext.getContext().getPackageManager();
        try {
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }

    public int countNewCaptures() {
        int count = 0;
        Cursor cursor = getResolver().query(CapturePictureContract.CONTENT_URI, new String[] {"_id"},
                "new = ?", new String[] {"1"}, null);
        if (cursor != null) {
            count = cursor.getCount();
            cursor.close();
        }
        return count;
    }

    /**
     * Newest first, as the provider orders them.
     */
    public List queryAllCaptures() {
        return queryCaptures(null, null);
    }

    public List queryCapturesByPackage(String packageName) {
        return queryCaptures("package = ?", new String[] {packageName});
    }

    private List queryCaptures(String selection, String[] selectionArgs) {
        List captures = new ArrayList();
        Cursor cursor = getResolver().query(CapturePictureContract.CONTENT_URI, null, selection, selectionArgs, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Record record = new Record();
                record.type = cursor.getInt(cursor.getColumnIndex("_id"));
                record.title = cursor.getString(cursor.getColumnIndex("package"));
                record.timestamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
                record.packageName = cursor.getString(cursor.getColumnIndex("path"));
                record.description = cursor.getString(cursor.getColumnIndex("label"));
                record.enabled = cursor.getInt(cursor.getColumnIndex("new")) == 1;
                captures.add(record);
            }
            cursor.close();
        }
        return captures;
    }

    public void markCaptureRead(int id) {
        ContentValues values = new ContentValues();
        values.put("new", 0);
        getResolver().update(CapturePictureContract.CONTENT_URI, values, "_id = ?",
                new String[] {String.valueOf(id)});
    }

    /**
     * Only the records still flagged new are written.
     */
    public void markCapturesRead(List captures) {
        if (captures == null) {
            return;
        }
        for (int i = 0; i < captures.size(); i++) {
            Record record = (Record) captures.get(i);
            if (record.enabled) {
                markCaptureRead(record.type);
            }
        }
    }

    /**
     * Removes the row and its picture file.
     */
    public void deleteCapture(int id) {
        Cursor cursor = getResolver().query(CapturePictureContract.CONTENT_URI, new String[] {"path"},
                "_id = ?", new String[] {String.valueOf(id)}, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                deletePictureFile(cursor.getString(0));
            }
            cursor.close();
        }
        getResolver().delete(CapturePictureContract.CONTENT_URI, "_id = ?", new String[] {String.valueOf(id)});
    }

    /**
     * Removes every capture the list shows, rows and files.
     */
    public void deleteListedCaptures() {
        List captures = queryAllCaptures();
        for (int i = 0; i < captures.size(); i++) {
            deletePictureFile(((Record) captures.get(i)).packageName);
        }
        getResolver().delete(CapturePictureContract.CONTENT_URI, null, null);
    }

    private void deletePictureFile(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }

    private ContentResolver getResolver() {
        Context context = AppContext.getContext();
        return context.getContentResolver();
    }
}
