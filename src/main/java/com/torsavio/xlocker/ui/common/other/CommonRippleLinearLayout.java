/*
 * A LinearLayout that hands touch events, drawing and clicks to a RippleEffect in the same way as
 * the ripple button. Touches reach the ripple before the children do. While the ripple is active,
 * a click is recorded on the ripple and the normal click is not run from performClick.
 */
package com.torsavio.xlocker.ui.common.other;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import applock.RippleEffect;

/**
 * RippleEffect效果-Layout
 * <p/>
 */
public class CommonRippleLinearLayout extends LinearLayout {
    private final RippleEffect ripple;

    public CommonRippleLinearLayout(Context context) {
        this(context, null);
    }

    public CommonRippleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default; without this the ripple would never be drawn.
        setWillNotDraw(false);
        ripple = new RippleEffect(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The ripple sees every event, including those a child later consumes.
        ripple.handleTouch(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        ripple.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public boolean performClick() {
        // Consumes the click while the ripple is active, so the listener is not called from this
        // call.
        if (ripple.isActive()) {
            ripple.recordTap();
            return true;
        } else {
            return super.performClick();
        }
    }

    public void releaseRipple() {
        ripple.releaseRipple();
    }
}
