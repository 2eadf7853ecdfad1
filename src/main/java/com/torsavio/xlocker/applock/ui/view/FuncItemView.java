/*
 * A function tile inflated from main_func_item with a label, an image and a red dot. Callers style
 * the label and image through the getters and toggle the dot.
 */
package com.torsavio.xlocker.applock.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavio.xlocker.R;

public class FuncItemView extends RelativeLayout{
	
	private TextView mTextView;
	private ImageView mImage;
	private View mRedPoint;

	public FuncItemView(Context context) {
		super(context);
		init(context);
	}

	public FuncItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		inflate(context, R.layout.main_func_item, this);
		mTextView = (TextView) findViewById(R.id.func_item_txt);
		mImage = (ImageView) findViewById(R.id.func_item_img);
		mRedPoint = (View) findViewById(R.id.func_item_point);
	}

	public TextView getTextView() {
		return mTextView;
	}

	public ImageView getImg() {
		return mImage;
	}

	public void showRedPoint(boolean show) {
		// Hiding uses GONE, so the dot takes no layout space when it is off.
		mRedPoint.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public boolean isRedPointShow() {
		// Only VISIBLE counts as shown, so INVISIBLE and GONE both report false.
		return (mRedPoint.getVisibility() == View.VISIBLE) ? true : false;
	}
}
