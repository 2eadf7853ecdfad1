/*
 * Draws the image, then a blurred copy of a background bitmap laid out from the screen size, then
 * a translucent black tint over everything.
 */
package com.torsavio.xlocker.applock.locker.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import applock.StackBlur;

public class BlurImageView extends ImageView {

    private Bitmap bgBitmap;

    /**
     * Black with alpha 0x33, which is 51 of 255 or about 20 percent, so it darkens whatever was
     * drawn before it.
     */
    private final int maskColor = 0x33000000;

    public BlurImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(null != bgBitmap) {
            // The blur with radius 25 is recomputed on every draw; when no background bitmap is
            // set, only the tint is drawn.
            Bitmap compressBitmap = StackBlur.blur(bgBitmap, 25, false);
            drawBlurBackground(canvas, compressBitmap);
        }
        canvas.drawColor(maskColor);
    }

    private void drawBlurBackground(Canvas canvas, Bitmap _bitmap) {
        Drawable backgroundBitmapDrawable = new BitmapDrawable(_bitmap);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int max = dm.heightPixels;
        // On a 1080x1920 screen, min is 1920 - 1080 = 840, so the bounds run from -840 to 2760 on
        // both axes, a 3600 pixel square that reaches past the top-left corner.
        int min = max - dm.widthPixels;

        backgroundBitmapDrawable.setBounds(-1 * min, -1 * min, max + min, max + min);
        backgroundBitmapDrawable.draw(canvas);
    }

    public void setBgBitmap(Bitmap _bitmap) {
        bgBitmap = _bitmap;
        // invalidate makes onDraw run again with the new bitmap.
        invalidate();
    }
}
