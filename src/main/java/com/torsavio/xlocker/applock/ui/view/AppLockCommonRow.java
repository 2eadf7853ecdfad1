/*
 * A reusable settings row that inflates app_lock_common_row into itself and sets its icon, main
 * text, optional right-hand text and check box by view id. Setters that take a resource id
 * delegate to the Drawable or String overload. The icon, text, right-text and check-box-drawable
 * setters log exceptions through ErrorLogger and swallow them, so a bad id or missing view leaves
 * the row unchanged. The visibility, checked-state and listener setters do not catch, so their
 * exceptions reach the caller.
 */
package com.torsavio.xlocker.applock.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import applock.ErrorLogger;

import com.torsavio.xlocker.R;

public class AppLockCommonRow extends LinearLayout {
    private Context context;

    /**
     * Each of the three constructors inflates the same layout, so the row is complete whether it
     * is built in code or from XML.
     */
    public AppLockCommonRow(Context context) {
        super(context);
        init(context);
    }

    public AppLockCommonRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(11)
    public AppLockCommonRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * A failed resource lookup is logged and the Drawable overload is never called, so the current
     * icon stays.
     */
    public void setIconDrawable(int iconDrawable) {
        try {
            setIconDrawable(getResources().getDrawable(iconDrawable));
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
    }

    public void setIconDrawable(Drawable iconDrawable) {
        try {
            ((ImageView) findViewById(R.id.applock_row_icon)).setImageDrawable(iconDrawable);
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
    }

    public void setText(int textId) {
        try {
            setText(getResources().getString(textId));
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
    }

    public void setText(String text) {
        try {
            ((TextView) findViewById(R.id.applock_row_text)).setText(text);
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
    }

    public void setRightText(int textId) {
        try {
            setRightText(getResources().getString(textId));
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
    }

    public void setRightText(String text) {
        try {
            ((TextView) findViewById(R.id.applock_row_right_text)).setText(text);
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
    }

    public void setRightTextVisible(boolean visible) {
        // GONE, unlike INVISIBLE, also frees the right text's space in the row layout.
        findViewById(R.id.applock_row_right_text).setVisibility(visible ? VISIBLE : GONE);
    }

    public void setCheckBoxDrawable(int drawable) {
        try {
            setCheckBoxDrawable(getResources().getDrawable(drawable));
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
    }

    public void setCheckBoxDrawable(Drawable drawable) {
        try {
            ((CheckBox) findViewById(R.id.applock_row_checkbox)).setButtonDrawable(drawable);
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
    }

    /**
     * CompoundButton calls any OnCheckedChangeListener set through setCheckBoxListener when this
     * changes the state, so setting the state in code can trigger the listener.
     */
    public void setChecked(boolean checked) {
        ((CheckBox) findViewById(R.id.applock_row_checkbox)).setChecked(checked);
    }

    public void setCheckBoxListener(CompoundButton.OnCheckedChangeListener listener) {
        ((CheckBox) findViewById(R.id.applock_row_checkbox)).setOnCheckedChangeListener(listener);
    }

    private void init(Context context) {
        // The context is stored first because inflateRow reads it from the field.
        this.context = context;
        inflateRow();
    }

    private void inflateRow() {
        // Passing this as the root attaches the inflated children directly to this LinearLayout.
        inflate(context, R.layout.app_lock_common_row, this);
    }
}
