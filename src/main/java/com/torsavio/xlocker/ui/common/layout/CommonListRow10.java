/*
 * A dialog list row: the parent row with a dialog row background and the right image hidden.
 */
package com.torsavio.xlocker.ui.common.layout;

import android.content.Context;
import android.view.View;

import applock.CommonDrawableIds;

/**
 * 对话框列表项: 左图标和标题
 */
public class CommonListRow10 extends CommonListRow1 {

    public CommonListRow10(Context context) {
        super(context);
        setBackgroundResource(CommonDrawableIds.common_dialog_list_row);
        imageRight.setVisibility(View.GONE);
    }
}
