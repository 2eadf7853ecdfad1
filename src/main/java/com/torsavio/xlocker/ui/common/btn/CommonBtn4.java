/*
 * Builds a focusable, clickable, centered ripple button with a fixed background, 14 dp side
 * padding, a 30 dp height, a text size in pixels and 8 dp rounded corners. Each measure is cached
 * in a static field the first time an instance is built. CommonBtn5 and CommonBtn6 extend it,
 * reuse its padding and then change the background and color.
 */
package com.torsavio.xlocker.ui.common.btn;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import applock.CommonDimenIds;
import applock.CommonDrawableIds;
import applock.AttributeUtils;

import com.torsavio.xlocker.ui.common.other.CommonRippleButton;

public class CommonBtn4 extends CommonRippleButton {

    /**
     * Protected so that subclasses can reapply the same padding after they change the background.
     */
    protected static int padding;
    private static int height;
    private static float textSize;
    private static ColorStateList textColor;
    private static float roundRadius;

    public CommonBtn4(Context context) {
        this(context, null);
    }

    public CommonBtn4(Context context, AttributeSet attrs) {
        super(context, attrs, -1);
        applyStyle();
    }

    private void applyStyle() {
        setFocusable(true);
        setClickable(true);
        setGravity(Gravity.CENTER);

        setBackgroundResource(CommonDrawableIds.common_btn_4);

        // Each cached value uses 0 or null to mean not yet resolved, so a real value of 0 would be
        // worked out again for every instance.
        if (padding == 0) {
            padding = AttributeUtils.dp2px(getContext(), 14);
        }
        setPadding(padding, 0, padding, 0);

        if (height == 0) {
            height = AttributeUtils.dp2px(getContext(), 30);
        }
        setHeight(height);

        if (textSize == 0) {
            // getDimension already returns pixels, which is why the size is applied with
            // COMPLEX_UNIT_PX and not scaled a second time.
            textSize = getResources().getDimension(CommonDimenIds.common_font_size_e);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        if (textColor == null) {
            textColor = getResources().getColorStateList(CommonDrawableIds.common_btn_2_txt_color);
        }
        setTextColor(textColor);

        if (roundRadius == 0) {
            roundRadius = AttributeUtils.dp2px(getContext(), 8);
        }
        setRoundRadius(roundRadius);
    }

}
