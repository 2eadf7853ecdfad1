/*
 * A Button that hands its touch events, drawing and clicks to a RippleEffect. Every touch event
 * goes to the ripple before normal dispatch. The ripple is drawn before the button's own content,
 * so the text stays on top. While the ripple is active, a click is recorded on the ripple and the
 * click listener is not called from performClick.
 */
package com.torsavio.xlocker.ui.common.other;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import applock.RippleEffect;

/**
 * 涟漪效果-Button
 * <p/>
 */
public class CommonRippleButton extends Button {
    /**
     * Initialized after the Button constructor returns, so the ripple is not yet available during
     * super's construction.
     */
    private final RippleEffect ripple = new RippleEffect(this);

    public CommonRippleButton(Context context) {
        this(context, null);
    }

    public CommonRippleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonRippleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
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
        // Returns true so the click counts as handled even though the listener is not called here.
        if (ripple.isActive()) {
            ripple.recordTap();
            return true;
        } else {
            return super.performClick();
        }
    }

    /**
     * Sets the corner radius on the ripple, which is stored on the ripple and not on the button.
     */
    public void setRoundRadius(float radius) {
        ripple.setCornerRadius(radius);
    }

    public void releaseRipple() {
        ripple.releaseRipple();
    }
}
