/*
 * Builds a horizontal input row from an inflated layout that holds a title, a left image, an edit
 * field and a right image, and offers setters that forward to those child views. The attribute
 * constructor first reads text, hint, maxLength, src, imeOptions and singleLine from XML into
 * fields, and only then calls initViews. initViews inflates the layout and applies each value that
 * differs from its unset default. Clicks on either image reach onClick, which calls an empty hook
 * that subclasses override, and onMeasure fixes the row's height from a dimension resource.
 */
package applock;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * <p>Edit text row</p>
 * 
 */
public class CommonEditRow extends LinearLayout implements View.OnClickListener {
	protected TextView titleView;
	public ImageView leftImage;
	public ImageView rightImage;
	public EditText editText;
	/**
	 * Pixel height read from the dimension resource in initViews; onMeasure always reports this
	 * value.
	 */
	protected int height;

	private String text;
	private String hint;
	/**
	 * -1 means unset: initViews adds a length filter only when another value was parsed, and
	 * imeOptions uses the same sentinel.
	 */
	private int maxLength = -1;
	private Drawable leftDrawable;
	private int imeOptions = -1;
	private boolean singleLine;
 
	/**
	 * Leaves every attribute field at its default, so initViews applies none of them.
	 */
	public CommonEditRow(Context context) {
		super(context);
		initViews();
	}

	public CommonEditRow(Context context, AttributeSet attrs) {
		super(context, attrs);
		text = AttributeUtils.getTextAttribute(context, attrs);
		hint = AttributeUtils.getResolvedAttribute(context, attrs, "hint");
		String str = AttributeUtils.findAttributeValue(context, attrs, "maxLength");
		if (!TextUtils.isEmpty(str)) {
			// A value that fails to parse also yields -1, so the field stays unset.
			maxLength = AttributeUtils.parseIntOr(str, -1);
		}
		leftDrawable = AttributeUtils.getDrawableAttribute(context, attrs, "src");
		str = AttributeUtils.findAttributeValue(context, attrs, "imeOptions");
		if (!TextUtils.isEmpty(str)) {
			// imeOptions is parsed as base 16 after dropping an optional 0x prefix, so "0x10" and
			// "10" both give 16.
			str = str.startsWith("0x") ? str.substring(2) : str;
			imeOptions = AttributeUtils.parseIntRadix(str, -1, 16);
		}
		str = AttributeUtils.findAttributeValue(context, attrs, "singleLine");
		// Only the exact string "true" turns on single-line mode.
		if (!TextUtils.isEmpty(str) && str.equals("true")) {
			singleLine = true;
		}
		// Must run after the fields above are set, because initViews reads them.
		initViews();
	}

	/**
	 * Lets LinearLayout measure the children, then replaces the result: the width is the spec's
	 * size whatever its mode, and the height is the fixed height field.
	 */
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		setMeasuredDimension(width, height);
	}

	public EditText getEditText() {
		return editText;
	}

	public void setSelection(int start) {
		editText.setSelection(start);
	}

	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}


	public void setImgLeftVisible(int visibility) {
		leftImage.setVisibility(visibility);
	}

	public void setImgRightVisible(int visibility) {
		rightImage.setVisibility(visibility);
	}

	public void setImgLeft(int imageResId) {
		leftImage.setImageResource(imageResId);
	}

	public void setImgLeft(Drawable drawable) {
		leftImage.setImageDrawable(drawable);
	}

	public void setImgRight(int imageResId) {
		rightImage.setImageResource(imageResId);
	}

	public void setImgRight(Drawable drawable) {
		rightImage.setImageDrawable(drawable);
	}

	public void setImgLeftVisibility(int visibility) {
		leftImage.setVisibility(visibility);
	}

	public void setImgRightVisibility(int visibility) {
		rightImage.setVisibility(visibility);
	}

	public String getText() {
		return editText.getText().toString();
	}

	public void setText(CharSequence text) {
		editText.setText(text);
	}

	public void setText(int resId) {
		editText.setText(resId);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Passes isEnabled() rather than the argument, so the children follow the state this view
		// actually ended up in.
		AttributeUtils.setChildrenEnabled(this, isEnabled());
	}

	private void initViews() {
		// Inflates with this row as the root, so the layout's views become children that the
		// findViewById calls below can find.
		inflate(getContext(), CommonLayoutIds.common_edittext2, this);

		height = (int) getContext().getResources().getDimension(CommonDimenIds.common_edit_height);

		setGravity(Gravity.CENTER_VERTICAL);
		setOrientation(LinearLayout.HORIZONTAL);
		setBackgroundResource(CommonDrawableIds.common_edittext_1);

		int padding = AttributeUtils.dp2px(getContext(), 8.0F);
		setPadding(padding, 0, padding, 0);

		titleView = (TextView) findViewById(CommonViewIds.common_txt_left);
		leftImage = (ImageView) findViewById(CommonViewIds.common_img_left);
		rightImage = (ImageView) findViewById(CommonViewIds.common_img_right);
		editText = (EditText) findViewById(CommonViewIds.common_edt_middle);

		leftImage.setOnClickListener(this);
		rightImage.setOnClickListener(this);
		
		// Each attribute value is applied only when present, otherwise the layout's own setting
		// stays.
		if (!TextUtils.isEmpty(text)) {
			editText.setText(text);
		}
		if (!TextUtils.isEmpty(hint)) {
			editText.setHint(hint);
		}
		if (maxLength != -1) {
			// Replaces any filters the layout put on the edit field with one length filter.
			editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
		}
		if (imeOptions != -1) {
			editText.setImeOptions(imeOptions);
		}
		if (leftDrawable != null) {
			leftImage.setImageDrawable(leftDrawable);
		}
		if (singleLine) {
			editText.setSingleLine(true);
		}
	}

	public void setHint(int hint) {
		editText.setHint(hint);
	}
	
	/**
	 * Empty hooks called from onClick; subclasses override them to react to image taps.
	 */
	protected void onLeftImageClick() {
	}

	public void onRightImageClick() {
	}

	public void onClick(View v) {
		// Compares by reference with the two image views this row registered itself on.
		if (v == leftImage) {
			onLeftImageClick();
		} else if (v == rightImage) {
			onRightImageClick();
		}
	}
}
