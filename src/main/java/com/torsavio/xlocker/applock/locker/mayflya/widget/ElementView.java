/*
 * An ImageView used as one pattern cell, given the current skin's locker_pattern_normal drawable
 * as its background at construction, with the setter chosen by API level. onInit and the animation
 * hooks are empty, so a cell draws just like its ImageView parent.
 */
package com.torsavio.xlocker.applock.locker.mayflya.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import applock.SkinManager2;

import com.torsavio.xlocker.R;

public class ElementView extends ImageView {
	private final Handler handler = new Handler();

	private final float normalScale = 0.9f;
	private final float activeScale = 1.0f;
	private final int duration = 100;
	private final boolean useAnimator = false;

	private Paint paint;
	private int color;

	public ElementView(final Context context) {
		super(context);
		initStyle();
	}

	public ElementView(final Context context, AttributeSet attrs) {
		super(context, attrs);
		initStyle();
	}

	private void onInit() {
	}

	private void initStyle() {
		color = Color.parseColor("#44e944");
		paint = new Paint();
		paint.setColor(this.color);

		// setBackground exists only from API 16 (JELLY_BEAN), so older devices use
		// setBackgroundDrawable.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			setBackgroundDrawable(SkinManager2.getInstance().getCurrentSkin()
					.getSkinDrawable(R.drawable.locker_pattern_normal));
		} else {
			setBackground(SkinManager2.getInstance().getCurrentSkin()
					.getSkinDrawable(R.drawable.locker_pattern_normal));
		}

		onInit();
	}

	public void startAnimator() {
	}

	public void endAnimator() {
	}

	protected void onDraw(Canvas c) {
		super.onDraw(c);
	}

}
