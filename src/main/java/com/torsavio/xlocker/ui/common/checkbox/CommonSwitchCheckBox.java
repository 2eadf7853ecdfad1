/*
 * Draws a two-state switch as a plain Button whose background, padding and label change with its
 * checked and enabled state. Every change of state, type or enabled flag goes through
 * refreshState, which first picks the drawable ids for the current type and then applies the ones
 * that match the current state. A click on the button toggles it, and only toggle notifies the
 * listener.
 */
package com.torsavio.xlocker.ui.common.checkbox;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import applock.CheckableView;
import applock.CommonColorIds;
import applock.CommonDimenIds;
import applock.CommonDrawableIds;
import applock.OnCheckChangedListener;
import applock.AttributeUtils;

public final class CommonSwitchCheckBox extends Button implements View.OnClickListener, CheckableView {

    /* ------------------------------ define ------------------------------ */
    public static final int TYPE_GREEN_GREY = 1;

    /**
     * Like TYPE_GREEN_GREY, this type is green when checked and differs only in its red unchecked
     * drawables.
     */
    public static final int TYPE_GREEN_RED = 2;

    /* ------------------------------ var ------------------------------ */
    private int type = TYPE_GREEN_GREY;

    private boolean checked = false;

    /**
     * These labels are shown by refreshState and may still be null until setTextOn or setTextOff
     * is called.
     */
    private CharSequence textOn, textOff;

    /**
     * The drawable ids are filled by updateResources from the type each time the state is
     * refreshed.
     */
    private int checkedEnabledBg, uncheckedEnabledBg;
    private int checkedDisabledBg, uncheckedDisabledBg;

    private OnCheckChangedListener checkedChangeListener;

    /* ------------------------------ method ------------------------------ */
    public CommonSwitchCheckBox(Context context) {
        super(context);
        init();
    }

    public CommonSwitchCheckBox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Only the exact text "true" turns it on, so any other value or a missing attribute leaves
        // it unchecked.
        String checkValue = AttributeUtils.findAttributeValue(context, attributeSet, "checked");
        if (!TextUtils.isEmpty(checkValue)) {
            if (checkValue.equals("true")) {
                checked = true;
            }
        }
        init();
    }

    private void init() {
        setOnClickListener(this);
        setTextColor(getContext().getResources().getColor(CommonColorIds.common_font_color_7));
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(CommonDimenIds.common_font_size_f));
        refreshState();
    }

    public void setType(int type) {
        this.type = type;
        refreshState();
    }

    public void setTextOn(int res) {
        setTextOn(getContext().getString(res));
    }

    public void setTextOff(int res) {
        setTextOff(getContext().getString(res));
    }

    /**
     * The label is updated straight away only when it matches the current state, and otherwise it
     * is shown on the next refresh.
     */
    public void setTextOn(CharSequence on) {
        textOn = on;
        if (checked) {
            setText(on);
        }
    }

    public void setTextOff(CharSequence off) {
        textOff = off;
        if (!checked) {
            setText(off);
        }
    }

    /**
     * Setting the same value again does nothing. A change redraws the button but does not call the
     * listener.
     */
    @Override
    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        refreshState();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    private void refreshState() {
        updateResources();
        // The padding is applied in pixels from 6 dp and 28 dp. The wide side is on the right when
        // checked and on the left when unchecked, so the label moves to the other side.
        int smallPadding = AttributeUtils.dp2px(getContext(), 6);
        int bigPadding = AttributeUtils.dp2px(getContext(), 28);
        if (checked) {
            // A disabled switch uses the disabled drawable of its current state.
            setBackgroundResource(isEnabled() ? checkedEnabledBg : checkedDisabledBg);
            setPadding(smallPadding, 0, bigPadding, 0);
            setText(textOn);
        } else {
            setBackgroundResource(isEnabled() ? uncheckedEnabledBg : uncheckedDisabledBg);
            setPadding(bigPadding, 0, smallPadding, 0);
            setText(textOff);
        }
    }

    /**
     * It runs before every refresh, so a type change takes effect at once.
     */
    private void updateResources() {
        switch (type) {
        case TYPE_GREEN_GREY:
            checkedEnabledBg = CommonDrawableIds.common_switch_green_enable;
            uncheckedEnabledBg = CommonDrawableIds.common_switch_grey_enable;
            checkedDisabledBg = CommonDrawableIds.common_switch_green_disable;
            uncheckedDisabledBg = CommonDrawableIds.common_switch_grey_disable;
            break;
        case TYPE_GREEN_RED:
            checkedEnabledBg = CommonDrawableIds.common_switch_green_enable;
            uncheckedEnabledBg = CommonDrawableIds.common_switch_red_enable;
            checkedDisabledBg = CommonDrawableIds.common_switch_green_disable;
            uncheckedDisabledBg = CommonDrawableIds.common_switch_red_disable;
            break;

        default:
            // The type field is set before refreshState runs, so after an invalid setType it keeps
            // the bad value and the next refresh throws again.
            throw new IllegalArgumentException("wrong type");

        }
    }

    /**
     * Unlike setChecked, this flips the state even when nothing else changed, redraws first and
     * then notifies the listener with the new value.
     */
    @Override
    public void toggle() {
        checked = !checked;
        refreshState();
        if (checkedChangeListener != null) {
            checkedChangeListener.onCheckChanged(this, checked);
        }
    }

    @Override
    public void onClick(View v) {
        // It reacts only to clicks on this button, which registers itself as the listener in init.
        if (v == this) {
            toggle();
        }
    }

    @Override
    public void setOnCheckedChangedListener(OnCheckChangedListener listener) {
        checkedChangeListener = listener;
    }

    /**
     * The background depends on isEnabled, so it is redrawn after every change of the flag.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        refreshState();
    }

}
