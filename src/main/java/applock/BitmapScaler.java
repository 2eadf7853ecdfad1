package applock;

import android.graphics.Bitmap;

/**
 * Scales a downloaded bitmap down to fit the requested size, keeping its aspect ratio.
 */
public class BitmapScaler {

    /**
     * A bitmap that already fits is returned as it is.
     */
    public static Bitmap scale(Bitmap bitmap, int reqWidth, int reqHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= reqWidth && height <= reqHeight) {
            return bitmap;
        }
        float ratio = Math.min((float) reqWidth / width, (float) reqHeight / height);
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * ratio)),
                Math.max(1, Math.round(height * ratio)), true);
    }
}
