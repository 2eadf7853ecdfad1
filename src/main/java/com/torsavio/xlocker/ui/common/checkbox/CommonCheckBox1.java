/*
 * An ImageView that acts as a check box: a click toggles the checked flag, and applyStyle picks
 * the image for the current checked and enabled state from buttonDrawables. setChecked and
 * setEnabled also redraw through applyStyle, but only toggle calls the listener.
 */
package com.torsavio.xlocker.ui.common.checkbox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import applock.CheckableView;
import applock.CommonDrawableIds;
import applock.OnCheckChangedListener;

/**
 * A check box drawn with images, one for each checked and enabled state.
 */
public class CommonCheckBox1 extends ImageView implements View.OnClickListener, CheckableView {
    /**
     * checked, unchecked, checked disabled, unchecked disabled, then a third checked/unchecked
     * pair
     */
    private int[] buttonDrawables = new int[] { CommonDrawableIds.common_checkbox1_checked,
            CommonDrawableIds.common_checkbox1_unchecked, CommonDrawableIds.common_checkbox1_checked_disabled,
            CommonDrawableIds.common_checkbox1_unchecked_disabled, CommonDrawableIds.common_checkbox1_halfchecked,
            CommonDrawableIds.common_checkbox1_halfchecked_disabled };

    /**
     * Starts unchecked, so the constructor's applyStyle shows the unchecked image at once.
     */
    private boolean checked = false;

    private OnCheckChangedListener checkedChangeListener;

    public CommonCheckBox1(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        applyStyle();
    }

    public void setButtonDrawables(int[] drawables) {
        // Follows the order of buttonDrawables, and only indexes 0 to 3 are read. applyStyle is
        // not called here, so the new images show on the next state change.
        buttonDrawables = drawables;
    }

    /**
     * Shows the image of the current state. Runs again after each change.
     */
    public void applyStyle() {
        if (isEnabled()) {
            setImageResource(checked ? buttonDrawables[0] : buttonDrawables[1]);
        } else {
            setImageResource(checked ? buttonDrawables[2] : buttonDrawables[3]);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the same state returns early. A change redraws but never calls the listener, so
        // code that sets the state does not hear back from it.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        applyStyle();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        checked = !checked;
        applyStyle();
        if (checkedChangeListener != null) {
            checkedChangeListener.onCheckChanged(this, checked);
        }
    }

    @Override
    public void onClick(View v) {
        toggle();
    }

    @Override
    public void setOnCheckedChangedListener(OnCheckChangedListener listener) {
        checkedChangeListener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Redrawn after the super call, so isEnabled already returns the new state.
        super.setEnabled(enabled);
        applyStyle();
    }
}
