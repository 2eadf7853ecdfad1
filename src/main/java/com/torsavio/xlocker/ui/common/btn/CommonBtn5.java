/*
 * Extends CommonBtn4 with another background and text color. The parent constructor has already
 * applied its own style, including height, text size and radius, and this applyStyle then replaces
 * only the background and the color.
 */
package com.torsavio.xlocker.ui.common.btn;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import applock.CommonDrawableIds;

public class CommonBtn5 extends CommonBtn4 {
    private static ColorStateList textColor2;

    public CommonBtn5(Context context) {
        this(context, null);
    }

    public CommonBtn5(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle();

    }

    private void applyStyle() {
        setBackgroundResource(CommonDrawableIds.common_btn_5);
        // The padding is set again from the parent's static value after the background is
        // replaced.
        setPadding(padding, 0, padding, 0);
        if (textColor2 == null) {
            textColor2 = getResources().getColorStateList(CommonDrawableIds.common_btn_5_txt_color);
        }
        setTextColor(textColor2);
    }

}
