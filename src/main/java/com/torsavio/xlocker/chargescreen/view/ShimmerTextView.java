/*
 * Draws one line of text under a moving highlight. The text is painted into an offscreen layer,
 * and a mask bitmap is then composited over it with DST_IN, so only the text under the mask
 * remains. shimmerOffset marks the right edge of the mask. A 0 to 1 animator repeating every 5
 * seconds hands this view to a ShimmerAnimListener. The static setShimmerOffset and getScreenWidth
 * let outside code move the offset and read the screen width. Nothing starts the animator on
 * attach; only start does.
 */
package com.torsavio.xlocker.chargescreen.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import applock.ScreenUtils;
import applock.ShimmerAnimListener;

import com.torsavio.xlocker.R;

public class ShimmerTextView extends View {
    private String text;
    private int textX;
    private int textY;
    private Paint textPaint;
    /**
     * These starting values are replaced in init by the mask size and the real screen width.
     */
    private int maskWidth = 514;
    private int maskHeight;
    private Bitmap maskBitmap;
    /**
     * The offset starts at 0, so the layer spans negative x and nothing shows until the offset is
     * moved.
     */
    private float shimmerOffset;
    private int screenWidth = 905;
    private Matrix shaderMatrix = new Matrix();
    private PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    private ValueAnimator animator;
    private int layerId;
    private Context context;
    
    public ShimmerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        text = context.getResources().getString(R.string.chargescreen_shimmer);
        textX = getResources().getDimensionPixelSize(R.dimen.keyguard_sildeindication_to_left_dimen);
        textY = getResources().getDimensionPixelSize(R.dimen.keyguard_sildeindication_to_top_dimen);
        screenWidth = ScreenUtils.getScreenWidth(context);
        // The mask resource must be a bitmap drawable, or this cast throws.
        maskBitmap = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.chargescreen_sildeindication_mask)).getBitmap();
        maskWidth = maskBitmap.getWidth();
        maskHeight = maskBitmap.getHeight();
        textPaint = new Paint();
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(0xFFFFFFFF);
        setTextSize(getResources().getDimensionPixelSize(R.dimen.widget_label_font_size));
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        // Each pass lasts 5000 ms and restarts from 0 without end until end is called.
        animator.setDuration(5000);
        animator.addUpdateListener(new ShimmerAnimListener(this));
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }
    public void setMargins(int l, int t, int r, int b) {
        // This works only once a parent has given the view MarginLayoutParams; otherwise the cast
        // fails.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
        lp.setMargins(l, t, r, b);
        setLayoutParams(lp);
        requestLayout();
    }

    
    public void start() {
        if (animator != null) {
            // The guard keeps a running animation from jumping back to 0.
            if (!animator.isStarted()) {
                animator.start();
            }
        }
    }

    public void end() {
        if (animator != null) {
            animator.end();
        }
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setTextSize(float sizePixels) {
        textPaint.setTextSize(sizePixels);
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The layer covers x from offset-maskWidth+2 to offset and y from 0 to maskHeight, and
        // drawing outside it is clipped; e.g. a 200 px mask at offset 500 gives a band from 302 to
        // 500.
        layerId = canvas.saveLayer(shimmerOffset - maskWidth + 2.0F,
                0.0F, shimmerOffset, maskHeight, null, Canvas.MATRIX_SAVE_FLAG |
                        Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                        Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        // Translating by offset minus mask width puts the right edge of the mask at the offset.
        shaderMatrix.setTranslate(shimmerOffset - maskWidth, 0.0F);
        canvas.drawText(text, textX, textY, textPaint);
        // DST_IN keeps the text pixels already in the layer only where the mask has alpha, scaled
        // by that alpha.
        textPaint.setXfermode(xfermode);
        canvas.drawBitmap(maskBitmap, shaderMatrix, textPaint);
        // The xfermode is cleared so the next drawText is not composited with DST_IN.
        textPaint.setXfermode(null);
        // Restoring composites the masked layer back onto the view canvas.
        canvas.restoreToCount(layerId);
    }

    public static float setShimmerOffset(ShimmerTextView shimmerTextView, float f) {
        shimmerTextView.shimmerOffset = f;
        return f;
    }

    public static int getScreenWidth(ShimmerTextView shimmerTextView) {
        return shimmerTextView.screenWidth;
    }
    
}
