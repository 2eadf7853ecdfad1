/*
 * Draws the image, then blurs the background bitmap, if one is set, with StackBlur at radius 60 on
 * every onDraw. It paints the result as an oversized square and always finishes by filling the
 * canvas with mOverlayColor.
 */
package com.torsavio.xlocker.applock.ui.view;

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
	private Bitmap mBgBitmap = null;
	private final int mOverlayColor = 0x33000000;

	public BlurImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Bitmap bmp = mBgBitmap;
		if (bmp != null) {
			bmp = StackBlur.blur(bmp, 60, false);
			drawBlurredBackground(canvas, bmp);			
		}
		canvas.drawColor(mOverlayColor);
	}

	private void drawBlurredBackground(Canvas canvas, Bitmap bmp) {
		Drawable background = new BitmapDrawable(bmp);
		DisplayMetrics dm = this.getResources().getDisplayMetrics();
		int height = dm.heightPixels;
		// The bounds form a square of side height + 2 × (height − width). For a 1080×1920 screen,
		// diff is 840 and the bounds run from −840 to 2760 on both axes.
		int diff = (dm.heightPixels - dm.widthPixels);
		background.setBounds(-diff, -diff, height + diff, height + diff);
		background.draw(canvas);
	}

	public void setBgBitmap(Bitmap bmp) {
		// invalidate schedules onDraw, which blurs the new bitmap.
		mBgBitmap = bmp;
		invalidate();
	}
}
