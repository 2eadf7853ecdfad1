/*
 * Styles a ripple text button with a third background but uses the same text color list id as
 * CommonBtn1, with side padding and 6 dp corners. The color list and the radius are static, so
 * they are resolved by the first instance and reused by all later ones.
 */
package com.torsavio.xlocker.ui.common.btn;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import applock.CommonDrawableIds;
import applock.RippleTextButton;
import applock.AttributeUtils;

public class CommonBtn3 extends RippleTextButton {

    private static ColorStateList textColor;
    private static float roundRadius;

    public CommonBtn3(Context context) {
        this(context, null);
    }

    public CommonBtn3(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle();
    }

    private void applyStyle() {
        setBackgroundResource(CommonDrawableIds.common_btn_3);
        setPadding(smallPadding, 0, smallPadding, 0);
        if (textColor == null) {
            // This static field belongs to CommonBtn3, so the color list is loaded again here even
            // if CommonBtn1 has already loaded it.
            textColor = getResources().getColorStateList(CommonDrawableIds.common_btn_1_txt_color);
        }
        setTextColor(textColor);
        if (roundRadius == 0) {
            roundRadius = AttributeUtils.dp2px(getContext(), 6);
        }
        setRoundRadius(roundRadius);
    }

}
