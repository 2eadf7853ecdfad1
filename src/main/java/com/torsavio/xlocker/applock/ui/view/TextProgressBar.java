/*
 * ProgressBar that draws one line of text centred over the bar, in white and anti-aliased, at the
 * tx_d size. setText shows a resource string together with a given progress value. Plain
 * setProgress calls set the text through setProgressText instead.
 */
package com.torsavio.xlocker.applock.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.torsavio.xlocker.R;

public class TextProgressBar extends ProgressBar {

    private Paint paint;
    private String text;
    /**
     * Set by setText so that its own setProgress call leaves the resource text in place; that call
     * clears it again.
     */
    private boolean skipNextText;

    public TextProgressBar(Context context) {
        super(context);
        initPaint();
    }

    public TextProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    public TextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    @Override
    public void setProgress(int progress) {
        if(skipNextText) {
            skipNextText = false;
        } else {
            setProgressText(progress);
        }
        super.setProgress(progress);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect textArea = new Rect();
        paint.getTextBounds(text, 0, text.length(), textArea);
        // Centres the measured text bounds rather than the baseline. With width 200 and a bounds
        // centre x of 30, x = 70. Bounds lie above the baseline, so centerY is negative and the
        // baseline moves down to centre the text vertically.
        int x = (getWidth() / 2) - textArea.centerX();
        int y = (getHeight() / 2) - textArea.centerY();
        canvas.drawText(text, x, y, paint);
    }

    private void initPaint() {
        this.paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        float textSize = getResources().getDimensionPixelSize(R.dimen.tx_d);
        paint.setTextSize(textSize);
    }

    private void setProgressText(int progress) {
        int percent = (int) (((float)progress/ (float)getMax()) * 100f);
        text ="";
    }

    public void setText(int resId, int progress) {
        text = getResources().getString(resId);
        skipNextText = true;
        setProgress(progress);
        invalidate();
    }
}
