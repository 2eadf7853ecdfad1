/*
 * Overlay view that passes every touch to a RippleEffect and draws it. While the ripple is active
 * it holds back clicks; otherwise it forwards them to a carrier view. SkinItemLayout, for example,
 * adds one as a child and makes itself the carrier.
 */
package com.torsavio.xlocker.applock.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import applock.RippleEffect;

public class RippleFloatView extends View
{
	private final RippleEffect ripple;
	private View carrierView; 

	public RippleFloatView(Context context)
	{
		this(context, null);
	}

	public RippleFloatView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public RippleFloatView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs);
		// Clears the skip-drawing flag so onDraw, and with it the ripple, runs.
		setWillNotDraw(false);

		ripple = new RippleEffect(this); 
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		// The ripple sees each event before normal dispatch, whatever later handling does with it.
		ripple.handleTouch(event);
		return super.dispatchTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		ripple.draw(canvas);
		super.onDraw(canvas);
	}

	public void setCarrierView(View carrierView)
	{
		this.carrierView = carrierView;
	}

	/**
	 * Clear ripple.
	 */
	public void clearRipple()
	{
		ripple.cancel();
	}

	public void releaseRipple()
	{
		ripple.releaseRipple();
	}

	/**
	 * Stop to show and generate ripple.
	 */
	public void disableRipple()
	{
		ripple.disable();
	}

	/**
	 * A tap during an active ripple is recorded and consumed. Otherwise the carrier is clicked
	 * first, then this view's own click handling runs.
	 */
	@Override
	public boolean performClick()
	{
		if(ripple.isActive()) { // No immediate click event while the ripple is active.
			ripple.recordTap();
			return true;
		}

		// Pass the click event on to the carrier view.
		if(carrierView != null)
			carrierView.performClick();

		return super.performClick();
	}
}
