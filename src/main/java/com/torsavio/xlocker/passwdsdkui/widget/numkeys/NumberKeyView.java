/*
 * Digit key that reacts on touch-down. Its onTouchEvent calls the stored click listener as soon as
 * a finger lands and swaps in the pressed background, then restores the normal one on release or
 * cancel. Backgrounds are chosen from the key's id, so only keys with one of the ten digit ids
 * change appearance.
 */
package com.torsavio.xlocker.passwdsdkui.widget.numkeys;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import applock.DrawableRes;
import applock.IdRes;

public class NumberKeyView extends ImageView{
	private OnClickListener clickListener;
	public NumberKeyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	
	}
	
	public NumberKeyView(Context context){
		super(context);
		initView();
	}
	
	@Override
	public void setOnClickListener(OnClickListener l) {
		super.setOnClickListener(l);
		// The listener is kept because onTouchEvent below calls it directly instead of relying on
		// the platform's click detection.
		this.clickListener = l;
	}
	private void initView(){
		
		
	}
	 
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (clickListener != null)
				clickListener.onClick(this);
			int backgroundId = getBackgroundRes(getId(), true);
			 if (backgroundId > 0) {
				 setBackgroudSelf(backgroundId);
			 }
			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			backgroundId = getBackgroundRes(getId(), false);
			 if (backgroundId > 0) {
				 setBackgroudSelf(backgroundId);
			 }
			break;
		}
		 invalidate();
		 // Every event is consumed and super is never called, so the platform's own click handling
		 // never runs and each press fires the listener once, on ACTION_DOWN.
		 return true;
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
	@TargetApi(16)
	private void setBackgroudSelf(int backgroundId) {
		// setBackground exists only from API 16, so older versions use setBackgroundDrawable to
		// get the same effect.
		if (Build.VERSION.SDK_INT < 16) {
			setBackgroundDrawable(getResources().getDrawable(backgroundId));
		} else {
			setBackground(getResources().getDrawable(backgroundId));
		}
	 
	}
	private int getBackgroundRes(int keyId, boolean active) {
		if (keyId == IdRes.psui_knumber_0) {
			return active ? DrawableRes.psui_number_bg_0
					: DrawableRes.psui_number_normal_0;
		}
		if (keyId == IdRes.psui_knumber_1) {
			return active ? DrawableRes.psui_number_bg_1
					: DrawableRes.psui_number_normal_1;
		}
		if (keyId == IdRes.psui_knumber_2) {
			return active ? DrawableRes.psui_number_bg_2
					: DrawableRes.psui_number_normal_2;
		}
		if (keyId == IdRes.psui_knumber_3) {
			return active ? DrawableRes.psui_number_bg_3
					: DrawableRes.psui_number_normal_3;
		}
		if (keyId == IdRes.psui_knumber_4) {
			return active ? DrawableRes.psui_number_bg_4
					: DrawableRes.psui_number_normal_4;
		}
		if (keyId == IdRes.psui_knumber_5) {
			return active ? DrawableRes.psui_number_bg_5
					: DrawableRes.psui_number_normal_5;
		}
		if (keyId == IdRes.psui_knumber_6) {
			return active ? DrawableRes.psui_number_bg_6
					: DrawableRes.psui_number_normal_6;
		}
		if (keyId == IdRes.psui_knumber_7) {
			return active ? DrawableRes.psui_number_bg_7
					: DrawableRes.psui_number_normal_7;
		}
		if (keyId == IdRes.psui_knumber_8) {
			return active ? DrawableRes.psui_number_bg_8
					: DrawableRes.psui_number_normal_8;
		}
		if (keyId == IdRes.psui_knumber_9) {
			return active ? DrawableRes.psui_number_bg_9
					: DrawableRes.psui_number_normal_9;
		}
		// 0 means the id is not a digit id, and callers skip the background change.
		return 0;
	}

}
