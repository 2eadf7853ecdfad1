/*
 * Shows whether one digit of the code has been entered: the background is the skinned selected or
 * normal tip drawable. It starts as normal, and NumberKeyslayout calls callSelectedSelf as digits
 * are added, deleted or cleared.
 */
package com.torsavio.xlocker.applock.locker.mayflyb.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import applock.SkinContext;
import applock.SkinManager2;

import com.torsavio.xlocker.R;

public class NumberTipView extends ImageView {

    private Paint paint;

    /**
     * mark the current view  state.  true means  the number is selected,  
     * while false means not.
     */
    private boolean selected;


    /**
     * Constructor.
     */
    public NumberTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The transparent color is replaced straight away by the skin drawable set below.
        setBackgroundColor(getResources().getColor(android.R.color.transparent));
        paint = new Paint();
        paint.setAntiAlias(true);

        // selected is still false at this point, so every tip starts with the normal drawable.
        setBackgroudSelf(selected);
    }

    /**
     * draw the view.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    private void setBackgroudSelf(boolean selected) {
        int resId;
        if (selected) {
            resId = R.drawable.locker_number_tip_selected;
        } else {
            resId = R.drawable.locker_number_tip_normal;
        }


        SkinContext skinContexrt = SkinManager2.getInstance().getCurrentSkin();

        // setBackground exists only from API 16; older releases use setBackgroundDrawable.
        if ( Build.VERSION.SDK_INT< 16)
            setBackgroundDrawable(skinContexrt.getSkinDrawable(resId));
        else
            setBackground(skinContexrt.getSkinDrawable(resId));
    }

    public void callSelectedSelf(boolean selected) {

        this.selected = selected;

        // The field and the drawable are kept in step, and invalidate makes the view redraw with
        // the new state.
        setBackgroudSelf(selected);

        invalidate();
    }
}
