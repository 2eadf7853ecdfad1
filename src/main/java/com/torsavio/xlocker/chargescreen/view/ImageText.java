/*
 * Composite view that inflates a layout with an image view and a text view into itself and exposes
 * both. The inflation runs before the findViewById calls, and the two setters take resource ids
 * rather than raw text or bitmaps.
 */
package com.torsavio.xlocker.chargescreen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavio.xlocker.R;

public class ImageText extends RelativeLayout {

	private ImageView imageView;
	
	private TextView textView;

	public ImageText(Context context) {
		this(context, null);
	}

	public ImageText(Context context, AttributeSet attrs) {
		super(context, attrs);
		// With attachToRoot set to true, this RelativeLayout becomes the direct parent of the
		// inflated children.
		LayoutInflater.from(context).inflate(R.layout.chargescreen_image_text_composition, this, true);
		
		imageView = (ImageView) findViewById(R.id.imgId);
		textView = (TextView) findViewById(R.id.txtId);	
	}

	public void setImageViewSrc(int resId){
		imageView.setImageResource(resId);
	}
	
	public void setTextViewText(int resId){
		textView.setText(resId);
	}

	public ImageView getImageView() {
		return imageView;
	}

	public TextView getTextView() {
		return textView;
	}
		
}
