/*
 * A RelativeLayout that sets its background to transparent when constructed; the one-argument
 * constructor passes null attributes to the two-argument one, so both paths share that setup.
 */
package com.torsavio.xlocker.applock.theme.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class LockMainView extends RelativeLayout  {
    public LockMainView(Context context) {
        this(context, null);
    }

    public LockMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.TRANSPARENT);
    }
}
