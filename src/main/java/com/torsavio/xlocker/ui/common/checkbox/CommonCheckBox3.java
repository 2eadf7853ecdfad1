/*
 * Reuses CommonCheckBox1 and swaps in the checkbox3 drawables before applyStyle runs.
 */
package com.torsavio.xlocker.ui.common.checkbox;

import android.content.Context;
import android.util.AttributeSet;

import applock.CommonDrawableIds;

public class CommonCheckBox3 extends CommonCheckBox1 {

    public CommonCheckBox3(Context context) {
        this(context, null);
    }

    public CommonCheckBox3(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Six ids, in the order checked, unchecked, checked disabled and unchecked disabled, then
        // the enabled checked and unchecked pair once more.
        setButtonDrawables(new int[] { CommonDrawableIds.common_checkbox3_checked, CommonDrawableIds.common_checkbox3_unchecked,
                CommonDrawableIds.common_checkbox3_checked_disabled, CommonDrawableIds.common_checkbox3_unchecked_disabled,
                CommonDrawableIds.common_checkbox3_checked, CommonDrawableIds.common_checkbox3_unchecked });
        applyStyle();
    }

}
