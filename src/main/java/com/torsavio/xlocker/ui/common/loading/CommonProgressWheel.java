/*
 * An indeterminate spinner that draws one arc per frame and calls invalidate, so it redraws
 * without end. Each frame turns the start angle by 5 degrees. A four-state cycle grows the arc
 * from 40 to 260 degrees, holds it, shrinks it back from the tail, and holds again. The arc bounds
 * are worked out on the first draw and cached, so later size or stroke-width changes do not move
 * them.
 */
package com.torsavio.xlocker.ui.common.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import applock.AttributeUtils;
import applock.CommonColorIds;

public class CommonProgressWheel extends View {
    private Paint paint;
    private RectF arcBounds;

    private int startAngle;
    private int sweepAngle;

    private int wheelColor;
    private int strokeWidth;

    private int tick;
    /**
     * Current phase of the grow/hold/shrink cycle; it starts at 1 (a short hold).
     */
    private int state;
    /**
     * Number of frames each hold phase lasts.
     */
    private static final int DELAY_TICKS = 20;

    public CommonProgressWheel(Context context) {
        this(context, null);
    }

    public CommonProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        // 绘制圆形上下起始的半圆
        paint.setStrokeCap(Paint.Cap.ROUND);

        // 默认配置
        strokeWidth = AttributeUtils.dp2px(getContext(), 4.0F);
        wheelColor = getResources().getColor(CommonColorIds.common_blue);
        sweepAngle = 40;
        state = 1;
    }

    public void setWheelColor(int color) {
        wheelColor = color;
    }

    public void setWheelWidth(int width) {
        strokeWidth = width;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (arcBounds == null) {
            // Insets by half the stroke so the round caps stay inside the view, e.g. a stroke of 8
            // gives min 4 and a rect from 5 to width-6.
            int min = strokeWidth >> 1;
            arcBounds = new RectF(min + 1, min + 1, getWidth() - min - 2,
                    getHeight() - min - 2);
        }
        paint.setColor(wheelColor);
        paint.setStrokeWidth(strokeWidth);
        startAngle += 5;
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);

        // Cycle: 1 holds 20 frames at 40 degrees, then 4 grows the arc by 5 per frame to 260, then
        // 2 holds 20 frames, then 3 shrinks it back to 40 and returns to 1.
        switch (state) {
            case 1:
                if (++tick == DELAY_TICKS) {
                    tick = 0;
                    state = 4;
                }
                break;
            case 2:
                if (++tick == DELAY_TICKS) {
                    tick = 0;
                    // Moves the start to the arc's leading end and makes the sweep negative, so
                    // the same 260-degree arc is drawn backwards from that end.
                    startAngle += sweepAngle;
                    sweepAngle = -sweepAngle;
                    state = 3;
                }
                break;
            case 3:
                // The negative sweep shrinks toward the leading end, so the tail catches up. From
                // -260 this takes 44 frames to reach -40.
                sweepAngle += 5;
                if (sweepAngle >= -40) {
                    sweepAngle = 40;
                    // Turns the sweep positive again and moves the start back by 40, so the arc on
                    // screen stays in place.
                    startAngle -= sweepAngle;
                    state = 1;
                }
                break;
            case 4:
                sweepAngle += 5;
                if (sweepAngle >= 260) {
                    sweepAngle = 260;
                    state = 2;
                }
                break;
        }

        // 刷新界面
        invalidate();
    }
}
