/*
 * Single PIN-progress dot that shows a normal or a selected background and starts unselected.
 * callSelectedSelf switches between the two and requests a redraw.
 */
package com.torsavio.xlocker.passwdsdkui.widget.numkeys;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import applock.DrawableRes;

public class NumberTipView extends ImageView{
	
	public NumberTipView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundSelf(false);
	}
	
	private void setBackgroundSelf(boolean dotted){
		int resid;
		if (dotted) {
			resid = DrawableRes.psui_tip_selected;
		}else {
			resid = DrawableRes.psui_tip_normal;
		}
		// setBackground needs API 16, so older versions fall back to setBackgroundDrawable.
		if (Build.VERSION.SDK_INT < 16) {
			 setBackgroundDrawable(getResources().getDrawable(resid));
		} else {
			setBackground(getResources().getDrawable(resid));
		}
	}
	
	public void callSelectedSelf(boolean dotted) {
		setBackgroundSelf(dotted);
		 invalidate();
	}

}
