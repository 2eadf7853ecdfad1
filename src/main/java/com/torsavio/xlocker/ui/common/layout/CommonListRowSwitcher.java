/*
 * A list row that gives its parent, through the createCheckBox hook, a switch-style check box.
 */
package com.torsavio.xlocker.ui.common.layout;

import android.content.Context;
import android.util.AttributeSet;

import applock.CheckableView;

import com.torsavio.xlocker.ui.common.checkbox.CommonSwitchCheckBox;

/**
 * 菜单项: 右侧为开关
 */
public class CommonListRowSwitcher extends CustomListRowCheckBox {

    public CommonListRowSwitcher(Context context) {
        super(context);
    }

    public CommonListRowSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected CheckableView createCheckBox(Context context) {
        // Made from the context alone; this view is the only thing that sets this row apart from
        // the radio-button row.
        return new CommonSwitchCheckBox(context);
    }
}
