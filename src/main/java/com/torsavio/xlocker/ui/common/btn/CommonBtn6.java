/*
 * Extends CommonBtn4 with a sixth background and the color list id used by CommonBtn1. The
 * parent's height, text size and radius stay in place. Only the background, padding and text color
 * are set again, after the parent constructor has run.
 */
package com.torsavio.xlocker.ui.common.btn;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import applock.CommonDrawableIds;

public class CommonBtn6 extends CommonBtn4 {
    private static ColorStateList textColor3;

    public CommonBtn6(Context context) {
        this(context, null);
    }

    public CommonBtn6(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle();

    }

    private void applyStyle() {
        setBackgroundResource(CommonDrawableIds.common_btn_6);
        setPadding(padding, 0, padding, 0);
        if (textColor3 == null) {
            // The color list is cached in this class's own static field and is loaded once for all
            // CommonBtn6 instances.
            textColor3 = getResources().getColorStateList(CommonDrawableIds.common_btn_1_txt_color);
        }
        setTextColor(textColor3);
    }

}
