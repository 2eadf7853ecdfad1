/*
 * A bar of three buttons inflated from a layout and handed out through getters, so callers attach
 * their own listeners and text.
 */
package com.torsavio.xlocker.ui.common.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import applock.CommonLayoutIds;
import applock.CommonViewIds;

/**
 * 底部按钮栏: 左取消, 中确定, 右选项(默认隐藏)
 */
public class CommonBottomBar1 extends LinearLayout {
    private Button buttonCancel;
    private Button buttonOK;
    private Button buttonOption;

    public CommonBottomBar1(Context context, AttributeSet attrs) {
        this(context, attrs, CommonLayoutIds.common_bottom_btns_bar1);
    }

    /**
     * Subclasses pass another layout here. Each view with the left, middle and right ids must be a
     * Button or the cast fails, and a missing id leaves its getter returning null.
     */
    protected CommonBottomBar1(Context context, AttributeSet attrs, int layoutId) {
        super(context, attrs);
        // inflate with this as root adds the layout's views as children, so the lookups below
        // search them.
        inflate(context, layoutId, this);
        buttonCancel = (Button) findViewById(CommonViewIds.common_btn_left);
        buttonOK = (Button) findViewById(CommonViewIds.common_btn_middle);
        buttonOption = (Button) findViewById(CommonViewIds.common_btn_right);
    }

    public Button getButtonOK() {
        return buttonOK;
    }

    public Button getButtonCancel() {
        return buttonCancel;
    }

    public Button getButtonOption() {
        return buttonOption;
    }
}
