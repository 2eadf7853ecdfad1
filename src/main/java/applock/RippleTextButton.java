/*
 * A ripple button whose XML constructor applies a fixed style: focusable, clickable, centred, a
 * 44dp height, and a text size from a dimension resource. The pixel sizes are computed once and
 * cached in static fields shared by every instance.
 */
package applock;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.torsavio.xlocker.ui.common.other.CommonRippleButton;

/**
 * 水波文字按钮
 */
public class RippleTextButton extends CommonRippleButton {

	public static int smallPadding = 0;
	private static int buttonHeight = 0;
	private static float textSize = 0;

	/**
	 * This constructor skips applyStyle, so buttons built from code alone keep the base defaults.
	 */
	public RippleTextButton(Context context) {
		super(context);
	}

	public RippleTextButton(Context context, AttributeSet attrs) {
		super(context, attrs, -1);
		applyStyle();
	}

	private void applyStyle() {
		setFocusable(true);
		setClickable(true);
		setGravity(Gravity.CENTER);
		// Zero means not yet computed, so the first instance's display density fixes the value for
		// all later instances.
		if (buttonHeight == 0) {
			buttonHeight = AttributeUtils.dp2px(getContext(), 44);
		}
		setHeight(buttonHeight);

		if (smallPadding == 0) {
			smallPadding = AttributeUtils.dp2px(getContext(), 18);
		}

		if (textSize == 0) {
			textSize = getResources().getDimension(
					CommonDimenIds.common_font_size_d);
		}
		setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	}

}
