/*
 * Subclasses the shared progress wheel so React Native can build it from a Context through the
 * one-argument constructor.
 */
package com.torsavio.xlocker.applock.react.views.CommonProgressWheel;

import android.content.Context;

import com.torsavio.xlocker.ui.common.loading.CommonProgressWheel;

public class RnProgressWheel extends CommonProgressWheel {
    public RnProgressWheel(Context context) {
        super(context);
    }
}
