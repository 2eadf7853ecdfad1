/*
 * A list row that gives its parent, through the createCheckBox hook, an image check box created
 * without attributes.
 */
package com.torsavio.xlocker.ui.common.layout;

import android.content.Context;
import android.util.AttributeSet;

import applock.CheckableView;

import com.torsavio.xlocker.ui.common.checkbox.CommonCheckBox1;

/**
 * 菜单项: 右侧为单选框
 */
public class CommonListRowRadioButton extends CustomListRowCheckBox {

    public CommonListRowRadioButton(Context context) {
        super(context);
    }

    public CommonListRowRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected CheckableView createCheckBox(Context context) {
        // Built with null attributes, so it keeps its default image set.
        return new CommonCheckBox1(context, null);
    }
}
