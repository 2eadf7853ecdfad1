/*
 * Saves bitmaps as JPEG files on external storage and decodes images in three ways: a bottom-left
 * square crop, a downsampled and rotated decode from bytes, and a plain file decode. saveBitmap
 * reports an int status instead of throwing, and checks storage state and free space before
 * writing.
 */
package applock;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * saveBitmap status codes: 0 written, 1 I/O failure, 2 free space at or below the threshold, 3
     * external storage not mounted.
     */
    public static int statusOk = 0x0;
    public static int statusError = 0x1;
    public static int statusNoSpace = 0x2;
    public static int statusNoStorage = 0x3;

    public static final String appDir = Environment.getExternalStorageDirectory().getPath() +
            "/360/AppLock";
    public static final String photoDir = appDir + "/photo";

    /**
     * Synchronized on the class, so saves run one at a time. path is the directory and fileName
     * the name inside it. quality goes straight to Bitmap.compress, which takes values from 0 to
     * 100.
     */
    public synchronized static int saveBitmap(Bitmap bitmap, String path, String fileName,
            int quality) {
        int status = 0;

        // Checks run in order: unmounted storage is reported before low space, and neither case
        // creates directories.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            status = statusNoStorage;
        } else if (!hasFreeSpace()) {
            status = statusNoSpace;
        } else {
            // sdcard has available space, create the target directory if missing
            File dirFile = new File(path);
            if (!dirFile.exists()) {
                // The mkdirs result is not checked; a directory that still does not exist shows up
                // as FileNotFoundException below and status 1.
                dirFile.mkdirs();
            }
            FileOutputStream fos = null;
            try {
                String filePath = path + File.separator + fileName;
                File photoFile = new File(filePath);

                if (!photoFile.exists()) {
                    photoFile.createNewFile();
                }

                fos = new FileOutputStream(new File(filePath));
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
                status = statusOk;
            } catch (FileNotFoundException e) {
                status = statusError;
                ErrorLogger.logError(e);
            } catch (IOException e) {
                status = statusError;
                ErrorLogger.logError(e);
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception e) {
                        ErrorLogger.logError(e);
                    }
                }
            }
        }
        return status;
    }

    private static synchronized boolean hasFreeSpace() {
        String path = Environment.getExternalStorageDirectory().getPath();
        StatFs stats = new StatFs(path);
        float total = stats.getBlockCount();
        float available = stats.getAvailableBlocks();
        // Free share in percent, truncated to one decimal. For example, 150 free of 10000 blocks
        // gives 15 / 10 = 1.5, which passes. A value of 1.0 or less fails.
        float percent = ((int) (available / total * 1000)) / (float) 10;
        return (percent > 1);
    }

    /**
     * Crops the largest square that fits, anchored at the bottom-left corner, through a region
     * decoder. For example, a 3000 by 4000 image gives side 3000 and rect (0, 1000, 3000, 4000).
     * Returns null if the decoder cannot be created or the file cannot be read.
     */
    public static Bitmap decodeSquareRegion(String path) {
        try {
            BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(path, true);
            if (decoder != null) {
                int bitmapHeight = decoder.getHeight();
                int bitmapWidth = decoder.getWidth();
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                final int rectCenterXY = Math.min(bitmapHeight, bitmapWidth);
                int left, top, right, bottom;
                left = 0;
                top = bitmapHeight - rectCenterXY;
                right = rectCenterXY;
                bottom = bitmapHeight;
                options.inSampleSize = 1;
                options.inPurgeable = true;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                try {
                    return decoder.decodeRegion(new Rect(left, top, right, bottom), options);
                } finally {
                    decoder.recycle();
                }
            }
        } catch (IOException e) {
            ErrorLogger.logError(e);
        }

        return null;
    }

    /**
     * Decodes in two passes. The first reads only dimensions. The second decodes with a sample
     * size that scales the longer side to about 1024 or less, and the result is then rotated 270
     * degrees.
     */
    public static Bitmap decodeRotated(byte data[]) {
        Bitmap ins = null;
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, opt);
        int maxSideLenth = Math.max(opt.outWidth, opt.outHeight);
        if (maxSideLenth > 1024) {
            // A longer side of 4000 gives 4000 / 1024 + 1 = 4; exactly 2048 gives 3.
            opt.inSampleSize = maxSideLenth / 1024 + 1;
        } else {
            opt.inSampleSize = 1;
        }
        opt.inJustDecodeBounds = false;
        opt.inPurgeable = true;
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        try {
            ins = BitmapFactory.decodeByteArray(data, 0, data.length, opt);
        } catch (OutOfMemoryError e) {
            ins = null;
            System.gc();
            try {
                ins = BitmapFactory.decodeByteArray(data, 0, data.length, opt);
            } catch (OutOfMemoryError e2) {
                ins = null;
            }
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(270);
        return ins != null ? Bitmap.createBitmap(ins, 0, 0, ins.getWidth(), ins.getHeight(), matrix, true) : ins;

    }

    /**
     * Returns null when BitmapFactory cannot decode the file or throws.
     */
    public static Bitmap decodeFile(String path) {
        Bitmap pic = null;
        try {
            pic = BitmapFactory.decodeFile(path);
        } catch (Exception xxe) {
            ErrorLogger.logError(xxe);
        }
        return pic;
    }
}
