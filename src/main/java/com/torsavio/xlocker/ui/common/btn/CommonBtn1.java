/*
 * Styles a ripple text button with its own background, equal side padding, a color-state text
 * color and corners rounded by 6 dp. The color list and the radius are kept in static fields, so
 * the first instance loads them and every later instance of this class reuses them.
 */
package com.torsavio.xlocker.ui.common.btn;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import applock.CommonDrawableIds;
import applock.RippleTextButton;
import applock.AttributeUtils;

public class CommonBtn1 extends RippleTextButton {

    private static ColorStateList textColor;
    private static float roundRadius;

    public CommonBtn1(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle();
    }

    public CommonBtn1(Context context) {
        this(context, null);
    }

    private void applyStyle() {
        setBackgroundResource(CommonDrawableIds.common_btn_1);
        setPadding(smallPadding, 0, smallPadding, 0);
        if (textColor == null) {
            textColor = getResources().getColorStateList(CommonDrawableIds.common_btn_1_txt_color);
        }
        setTextColor(textColor);
        // A radius of 0 means it has not been computed yet, so it is converted from 6 dp using the
        // context of the first button built.
        if (roundRadius == 0) {
            roundRadius = AttributeUtils.dp2px(getContext(), 6);
        }
        setRoundRadius(roundRadius);
    }

}
