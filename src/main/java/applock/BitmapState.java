/*
 * Holds a normal and a pressed bitmap plus a selected flag on top of NotificationExtender.
 */
package applock;

import android.graphics.Bitmap;

public class BitmapState extends NotificationExtender {
    Bitmap normalBitmap;
    Bitmap pressedBitmap;
    boolean selected;

    public BitmapState() {
        super();
    }
}
