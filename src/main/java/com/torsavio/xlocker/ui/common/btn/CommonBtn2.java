/*
 * Gives a ripple text button a second background and color list, with side padding and 6 dp
 * rounded corners. Each constructor path ends in applyStyle. The color list and the radius are
 * stored in static fields, so they are resolved once and then shared by all CommonBtn2 instances.
 */
package com.torsavio.xlocker.ui.common.btn;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import applock.CommonDrawableIds;
import applock.RippleTextButton;
import applock.AttributeUtils;

public class CommonBtn2 extends RippleTextButton {
    private static ColorStateList textColor;
    private static float roundRadius;

    public CommonBtn2(Context context) {
        this(context, null);

    }

    public CommonBtn2(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle();
    }

    private void applyStyle() {
        setBackgroundResource(CommonDrawableIds.common_btn_2);
        setPadding(smallPadding, 0, smallPadding, 0);
        if (textColor == null) {
            textColor = getResources().getColorStateList(CommonDrawableIds.common_btn_2_txt_color);
        }
        setTextColor(textColor);
        // A value of 0 marks the radius as not yet converted, so only the first instance pays for
        // the conversion.
        if (roundRadius == 0) {
            roundRadius = AttributeUtils.dp2px(getContext(), 6);
        }
        setRoundRadius(roundRadius);
    }
}
