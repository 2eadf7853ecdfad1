/*
 * Subclasses the shared CommonBtn1 button so ReactButtonManager can create it from a React
 * context.
 */
package com.torsavio.xlocker.applock.react.views.commonButton;

import android.content.Context;

import com.torsavio.xlocker.ui.common.btn.CommonBtn1;

public class ReactCommonButton extends CommonBtn1 {
    public ReactCommonButton(Context context) {
        super(context);
    }

}
