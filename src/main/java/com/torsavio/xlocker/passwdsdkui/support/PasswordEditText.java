/*
 * Combines a password EditText and a CheckBox in one LinearLayout by inflating a shared layout
 * into itself and then binding both children. The CheckBox's check-change events go to a
 * PasswordVisibilityToggle built with this view. The other methods pass text, hint, size, color,
 * length and visibility settings straight to the two children. Both children are also public
 * fields, so callers can reach them directly.
 */
package com.torsavio.xlocker.passwdsdkui.support;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import applock.DrawableRes;
import applock.IdRes;
import applock.LayoutRes;
import applock.PasswordVisibilityToggle;

public class PasswordEditText extends LinearLayout{

    public EditText editText;

    public CheckBox checkBox;

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true puts the layout's views under this layout, which the
        // findViewById calls in initViews rely on, so initViews must run after this line.
        LayoutInflater.from(context).inflate(LayoutRes.psui_password_edit_text, this, true);
        initViews();
    }

    public PasswordEditText(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(LayoutRes.psui_password_edit_text, this, true);
        initViews();
    }


    private void initViews() {
        editText = (EditText) findViewById(IdRes.password_edit);
        checkBox = (CheckBox) findViewById(IdRes.show_password);
        // This replaces whatever button drawable the layout declared; setCheckBoxDrawable can
        // override it later.
        checkBox.setButtonDrawable(DrawableRes.psui_selector_checkbox);
        checkBox.setOnCheckedChangeListener(new PasswordVisibilityToggle(this));
    }

    public Editable getText(){
        return editText.getText();
    }

    public void setEditText(CharSequence text){
        editText.setText(text);
    }

    public void setEditTextSize(float size){
        // The size is read in scaled pixels, unlike setCheckBoxText(String, int, float), which
        // treats its size as raw pixels.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setEditTextColor(int color){
        editText.setTextColor(color);
    }

    public void setEditBackground(int resId){
        editText.setBackgroundResource(resId);
    }

    public Editable getEditableText(){
        return editText.getEditableText();
    }

    public void setEditMaxLength(int maxLength){
        // setFilters replaces the whole filter array, so any filter applied earlier, from the
        // layout or from code, is dropped and only this length limit remains.
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        editText.setFilters(filters);
    }

    public void setCheckBoxChecked(boolean checked){
        checkBox.setChecked(checked);
    }
    public boolean isCheckBoxChecked(){
        return checkBox.isChecked();
    }

    public void toggleCheckBox(){
        checkBox.toggle();
    }


    public void setCheckBoxDrawable(int resId){
        checkBox.setButtonDrawable(resId);
    }

    public void setCheckBoxDrawable(Drawable drawable){
        checkBox.setButtonDrawable(drawable);
    }

    public void setCheckBoxText(String text){
        checkBox.setText(text);
    }

    public void setCheckBoxText(String text,int color, float size){
        checkBox.setText(text);
        // -1 for color and 0 for size mean "keep the current value". Since -1 is also the int
        // value of opaque white (0xFFFFFFFF), white cannot be set through this overload, but
        // setCheckBoxTextColor can set it.
        if(color != -1){
            checkBox.setTextColor(color);
        }
        if(size != 0){
            // The size is in raw pixels here, so 24f means 24 px at any screen density.
            checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public void setCheckBoxTextColor(int color){
        checkBox.setTextColor(color);
    }
    public void hideCheckBox(){
        // GONE frees the checkbox's space in this layout, while INVISIBLE would keep it.
        checkBox.setVisibility(View.GONE);
    }

    public void showCheckBox(){
        checkBox.setVisibility(View.VISIBLE);
    }

    public void setEditHint(int id){
        editText.setHint(id);
    }

    public void setEditHint(CharSequence hint){
        editText.setHint(hint);
    }

    public CharSequence getEditHint(){
        return editText.getHint();
    }

    public EditText getPasswordEditView(){
        return editText;
    }

    public void editRequestFocus(){
        editText.requestFocus();
    }

}
