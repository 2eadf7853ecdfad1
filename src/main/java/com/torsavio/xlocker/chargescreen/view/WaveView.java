/*
 * Shows a fill level as two wave views stacked in a vertical LinearLayout, pushing the front wave
 * down with a top margin. Attributes give the colors, the progress (default 80), the wave length,
 * speed and amplitude. The front wave builds the paints and the back wave reuses them. setProgress
 * caps the value at 100 and recomputes the margin from the current height. Gaining window focus
 * repeats the computation, because getHeight is 0 before layout. Progress survives recreation
 * through WaveView$SavedState.
 */
package com.torsavio.xlocker.chargescreen.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import applock.StyleableIds;
import applock.WaveView1;
import applock.WaveView2;

import com.torsavio.xlocker.R;

public class WaveView extends LinearLayout {
	private WaveView2 frontWave;
	private WaveView1 backWave;
	private int topMargin;

	private final int layoutWidth = LayoutParams.MATCH_PARENT;
	private final int layoutHeight = LayoutParams.MATCH_PARENT;
	
	private final int defaultProgress = 80;
	
	private int frontColor;
	private int backColor;
	private int waveLength;
	private int waveSpeed;
	private int amplitude;
	private int progress;

	public WaveView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// 设置view的方向为垂直
		this.setOrientation(LinearLayout.VERTICAL);

		// 取属性值
		Resources.Theme theme = context.getTheme();
		TypedArray typedArray = theme.obtainStyledAttributes(attrs,
				StyleableIds.WaveView, R.attr.waveViewStyle, 0);

		frontColor = typedArray.getColor(0, 0xFFFFFFFF);
		backColor = typedArray.getColor(1, 0xFFFFFFFF);

		progress = typedArray.getInt(2, defaultProgress);
		// Index 4 feeds waveLength and index 3 feeds waveSpeed; the indices follow
		// StyleableIds.WaveView, not the order of these reads.
		waveLength = typedArray.getInt(4, 2);
		waveSpeed = typedArray.getInt(3, 1);
		amplitude = typedArray.getInt(5, 2);

		typedArray.recycle();
		frontWave = new WaveView2(context, null);
		// The arguments go in the order speed, length, amplitude.
		frontWave.configure(waveSpeed, waveLength, amplitude);
		frontWave.setFrontColor(frontColor);
		frontWave.setBackColor(backColor);
		frontWave.applyPaints();

		backWave = new WaveView1(context, null);
		// Both waves draw with the same Paint objects, so the colors set on the front wave apply
		// to the back wave too.
		backWave.setFrontPaint(frontWave.getFrontPaint());
		backWave.setBackPaint(frontWave.getBackPaint());

		this.addView(frontWave);
		this.addView(backWave);
		setProgress(progress);
	}

	public void setProgress(int progress) {
		if (progress > 100) {
			progress = 100;
		}
		this.progress = progress;

		updateWaveOffset();
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);

		if (hasWindowFocus) {
			updateWaveOffset();
		}
	}

	private void updateWaveOffset() {
		// With height 400 and progress 75, the margin is 400*(1-0.75) = 100 px, so the front wave
		// starts 100 px down; in the constructor the height is still 0, so the margin is 0.
		topMargin = (int) (getHeight() * (1 - progress / 100f));

		ViewGroup.LayoutParams lp = frontWave.getLayoutParams();
		if (lp != null) {
			LinearLayout.LayoutParams mlp = (LinearLayout.LayoutParams) lp;
			mlp.topMargin = topMargin;
		}
		// Setting the params again, even when unchanged, requests a new layout so the margin takes
		// effect.
		frontWave.setLayoutParams(lp);
	}

	@Override
	public Parcelable onSaveInstanceState() {
		// Force our ancestor class to save its state
		Parcelable superState = super.onSaveInstanceState();
		WaveView$SavedState ss = new WaveView$SavedState(superState);
		ss.progress = progress;
		return ss;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// The cast assumes the state came from this class's onSaveInstanceState.
		WaveView$SavedState ss = (WaveView$SavedState) state;

		super.onRestoreInstanceState(ss.getSuperState());
		// Going through setProgress reapplies the cap and recomputes the margin.
		setProgress(ss.progress);
	}

}
