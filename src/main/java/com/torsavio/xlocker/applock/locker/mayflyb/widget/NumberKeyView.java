/*
 * Draws one lock key whose background switches between the skinned normal and pressed drawables as
 * the finger goes down and up. The click listener fires as soon as the finger touches, not on
 * release. NumberItemLayer sets this view's id, and the id picks the drawables.
 */
package com.torsavio.xlocker.applock.locker.mayflyb.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import applock.SkinContext;
import applock.SkinManager2;

import com.torsavio.xlocker.R;

public class NumberKeyView extends ImageView {

    /**
     * Tracks whether the finger is down and selects the drawable in getDrawableRes.
     */
    private boolean pressed;

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // The listener is stored here as well, so onTouchEvent can call it directly; the stock
        // click path never runs because every touch event is consumed.
        super.setOnClickListener(l);
        this.clickListener = l;
    }

    private View.OnClickListener clickListener;
    private Handler handler = new Handler();

    public NumberKeyView(Context context) {
        super(context);
        init();
    }

    public NumberKeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                pressed = true;
                if (clickListener != null) {
                    // The click fires on ACTION_DOWN, before the pressed drawable is set, so each
                    // touch sends exactly one value even if the finger later slides off.
                    clickListener.onClick(this);
                }
                int drawableId = getDrawableRes(getId(), pressed);
                if (drawableId > 0) {
                    setBackgroudSelf(drawableId);
                }
                break;
            }

            // Cancel is handled like up, so the key does not stay drawn as pressed after an
            // interrupted gesture.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                pressed = false;
                int drawableId = getDrawableRes(getId(), pressed);
                if (drawableId > 0) {
                    setBackgroudSelf(drawableId);
                }
                break;
            }


        }

        invalidate();

        // Returning true for every event keeps the rest of the gesture coming to this view and
        // keeps ImageView's own click handling from sending a second onClick.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    private void setBackgroudSelf(int resId) {
        SkinContext skinContexrt = SkinManager2.getInstance().getCurrentSkin();

        // setBackground exists only from API 16; older releases use setBackgroundDrawable.
        if ( Build.VERSION.SDK_INT< 16)
            setBackgroundDrawable(skinContexrt.getSkinDrawable(resId));
        else
            setBackground(skinContexrt.getSkinDrawable(resId));
    }

    /**
     * Ids without an entry, such as knumber_11, give 0, and callers then leave the background as
     * it is.
     */
    private int getDrawableRes(int id, boolean pressed) {
        int res = 0;
        if (id == R.id.knumber_0) {
            res = pressed ? R.drawable.locker_number_press_0
                    : R.drawable.locker_number_normal_0;
        } else if (id == R.id.knumber_1) {
            res = pressed ? R.drawable.locker_number_press_1
                    : R.drawable.locker_number_normal_1;
        } else if (id == R.id.knumber_2) {
            res = pressed ? R.drawable.locker_number_press_2
                    : R.drawable.locker_number_normal_2;
        } else if (id == R.id.knumber_3) {
            res = pressed ? R.drawable.locker_number_press_3
                    : R.drawable.locker_number_normal_3;
        } else if (id == R.id.knumber_4) {
            res = pressed ? R.drawable.locker_number_press_4
                    : R.drawable.locker_number_normal_4;
        } else if (id == R.id.knumber_5) {
            res = pressed ? R.drawable.locker_number_press_5
                    : R.drawable.locker_number_normal_5;
        } else if (id == R.id.knumber_6) {
            res = pressed ? R.drawable.locker_number_press_6
                    : R.drawable.locker_number_normal_6;
        } else if (id == R.id.knumber_7) {
            res = pressed ? R.drawable.locker_number_press_7
                    : R.drawable.locker_number_normal_7;
        } else if (id == R.id.knumber_8) {
            res = pressed ? R.drawable.locker_number_press_8
                    : R.drawable.locker_number_normal_8;
        } else if (id == R.id.knumber_9) {
            res = pressed ? R.drawable.locker_number_press_9
                    : R.drawable.locker_number_normal_9;
        } else if (id == R.id.knumber_12) {
            res = pressed ? R.drawable.locker_number_press_del
                    : R.drawable.locker_number_normal_del;
        }
        return res;
    }

}
