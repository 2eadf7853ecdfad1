/*
 * A settings row inflated from layout_preference_checkbox. Setters change the text, size and
 * visibility of its child views. Children that the layout may lack are null-checked before use,
 * while the title, summary, checkbox and right image are used directly and must exist. setImgRight
 * and setCheckboxSwitch each show one of the right image and the checkbox and hide the other.
 */
package com.torsavio.xlocker.applock.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import applock.ErrorLogger;

import com.torsavio.xlocker.R;

public class CheckBoxPreference extends LinearLayout {

	public ImageView mIcon;
	public CheckBox mCheckBox;
	public TextView mTitle;
	public TextView mSummary;
	private TextView mStatusView;
	private TextView mCounterView;
	private ImageView mImgRightView;
	private ImageView mNewView;
	private ImageView mRedDotView ;
	private LinearLayout mSummaryLayout;

	public CheckBoxPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CheckBoxPreference(Context context) {
		super(context);
		init(context);
	}

	private final void init(Context context) {
		inflate(context, R.layout.layout_preference_checkbox, this);
		setFocusable(true);
		setClickable(true);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);

		mIcon = (ImageView) this.findViewById(R.id.preference_child_icon);

		mCheckBox = (CheckBox) this
				.findViewById(R.id.preference_child_checkbox);
		mTitle = (TextView) this.findViewById(R.id.preference_child_title);
		mSummary = (TextView) this.findViewById(R.id.preference_child_summary);
		mStatusView = (TextView)findViewById(R.id.preference_child_status);
		mImgRightView = (ImageView)findViewById(R.id.preference_child_img_right);
		mNewView = (ImageView)findViewById(R.id.preference_child_new);
		mRedDotView = (ImageView)findViewById(R.id.preference_child_red_dot);
		mSummaryLayout = (LinearLayout)findViewById(R.id.preference_child_summary_layout);
		
		// A failed counter lookup is logged and leaves mCounterView null, which setCount checks.
		try {
			mCounterView = (TextView)findViewById(R.id.preference_child_counter);
		}catch(Exception e){
			ErrorLogger.logError(e);
		}
	}

	/**
	 * Returns the argument, not the checkbox state read back.
	 */
	public boolean setChecked(boolean checked) {
		mCheckBox.setChecked(checked);
		return checked;
	}

	public boolean isChecked() {
		return mCheckBox.isChecked();
	}

	public void toggleCheckBox() {
		mCheckBox.toggle();
	}

	public void setTitle(String title) {
		mTitle.setText(title);
	}

	public void setSummaryShow(int visible) {
		if (null != mSummary) {
			mSummary.setVisibility(visible);
		}
	}

	public void setSummary(int resId) {
		// Each setSummary overload makes the summary visible, undoing an earlier
		// setSummaryShow(View.GONE).
		if (View.VISIBLE != mSummary.getVisibility()) {
			mSummary.setVisibility(View.VISIBLE);
		}
		mSummary.setText(resId);
	}

	public void setSummary(String summary) {
		if (View.VISIBLE != mSummary.getVisibility()) {
			mSummary.setVisibility(View.VISIBLE);
		}
		mSummary.setText(summary);
	}
	
	/**
	 * textColor is a color resource id resolved through getColor, not a color value.
	 */
	public void setSummary(String summary, final int textColor) {
		if (View.VISIBLE != mSummary.getVisibility()) {
			mSummary.setVisibility(View.VISIBLE);
		}
		mSummary.setText(summary);
		mSummary.setTextColor(getResources().getColor(textColor));
	}
	
	public void setStatus(int resId) {
		// No method here hides the status again once a setStatus call has shown it.
		if (null != mStatusView) {
			mStatusView.setVisibility(View.VISIBLE);
			mStatusView.setText(resId);
		}
	}
	
	public void setStatus(CharSequence status) {
		if (null != mStatusView) {
			mStatusView.setVisibility(View.VISIBLE);
			mStatusView.setText(status);
		}
	}
	
	public void setStatusSize(float size) {
		if (null != mStatusView) {
			mStatusView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
		}
	}
	
	public void showNewView(int visibility) {
		if(null != mNewView){
			mNewView.setVisibility(visibility);
		}
	}

	public void showRedDot(int visibility) {
		if(null != mRedDotView){
			mRedDotView.setVisibility(visibility);
		}
	}

    public void setNewView(Drawable drawable) {
        if(null != mNewView){
            mNewView.setImageDrawable(drawable);
        }
    }
	
	/**
	 * Negative counts show as 0; for example, setCount(-3) displays "0". The summary layout is
	 * also made visible, without a null check.
	 */
	public void setCount(int counterNum) {
		if (0 > counterNum)
			counterNum = 0;

		if (null != mCounterView && 0 <= counterNum) {
			mSummaryLayout.setVisibility(View.VISIBLE);
			mCounterView.setVisibility(View.VISIBLE);
			mCounterView.setText(String.valueOf(counterNum));
		}
	}

	public void setImgRight(Drawable drawable) {
		// Hides the checkbox and shows the image; setCheckboxSwitch reverses this.
		mCheckBox.setVisibility(View.GONE);
		mImgRightView.setVisibility(View.VISIBLE);
		mImgRightView.setImageDrawable(drawable);
	}

	public void setCheckboxSwitch(Drawable drawable) {
		mImgRightView.setVisibility(View.GONE);
		mCheckBox.setVisibility(View.VISIBLE);
		mCheckBox.setButtonDrawable(drawable);
		// The checkbox width is set to the drawable's intrinsic width so the checkbox matches the
		// switch image.
		mCheckBox.setWidth(drawable.getIntrinsicWidth());
	}
	
	public final void setButton(int resId) {
		mCheckBox.setButtonDrawable(resId);
	}

	public final void setButtonBg(int resId) {
		// The background comes from resId, but the width always comes from switch_off_disabled's
		// intrinsic width, whatever resId is given.
		Drawable d = getContext().getResources().getDrawable(resId);
		if (null != d) {
			mCheckBox.setBackgroundDrawable(d);
			d = getContext().getResources()
					.getDrawable(R.drawable.switch_off_disabled);
			mCheckBox.setWidth(d.getIntrinsicWidth());
		}
	}

	public final void setTitle(int resId) {
		mTitle.setText(resId);
	}
	
	public final void setTitleSize(int size){
	    // A size of 0 leaves both text sizes unchanged; otherwise the status text gets the same sp
	    // size as the title.
	    if(size != 0){
	        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	        if(mStatusView != null){
	            mStatusView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	        }
	    }
	}
}
