/*
 * The same three-button bar as its parent, built from a second layout through the protected
 * constructor.
 */
package com.torsavio.xlocker.ui.common.layout;

import android.content.Context;
import android.util.AttributeSet;

import applock.CommonLayoutIds;

/**
 * 对话框底部按钮栏
 */
public class CommonBottomBar2 extends CommonBottomBar1 {

    public CommonBottomBar2(Context context, AttributeSet attrs) {
        super(context, attrs, CommonLayoutIds.common_bottom_btns_bar2);
    }
}
