/*
 * An edit row whose right image serves as a clear button. The button starts visible only if the
 * field already has text, a text watcher built with this row is added for later edits, and
 * clicking the image empties the field.
 */
package com.torsavio.xlocker.ui.common.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import applock.ClearButtonTextWatcher;
import applock.CommonDrawableIds;
import applock.CommonEditRow;

/**
 * 输入框: 有文字时显示清除按钮
 */
public class CommonEditText1 extends CommonEditRow {
    public ImageView clearImage;

    public CommonEditText1(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearImage = rightImage;
        clearImage.setImageResource(CommonDrawableIds.common_edit1_clear);
        clearImage.setVisibility(editText.length() > 0 ? VISIBLE : GONE);
        editText.addTextChangedListener(new ClearButtonTextWatcher(this));
    }

    @Override
    public void onRightImageClick() {
        editText.setText("");
    }
}
