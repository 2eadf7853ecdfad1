/*
 * A title bar for React Native that forwards back-button clicks to JS as an event on this view's
 * id.
 */
package com.torsavio.xlocker.applock.react.views.commonTitle;

import android.content.Context;

import applock.BackClickListener;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.torsavio.xlocker.ui.common.layout.CommonTitleBar;

public class RnCommonTitleBar extends CommonTitleBar {
    public RnCommonTitleBar(Context context) {
        super(context);
        setOnBackListener(new BackClickListener(this));
    }

    // 通知 JS 端返回按钮被点击
    public void onRnBackClick() {
        WritableMap params = Arguments.createMap();
        params.putString("msg", "msg");
        // The cast holds because RnCommonTitleManager builds this view with a ThemedReactContext,
        // which is a ReactContext; a bar built from a plain Context would throw ClassCastException
        // here.
        ReactContext context = (ReactContext) getContext();
        // React Native maps the "topChange" event to the JS onChange prop, so JS receives params
        // through its onChange handler.
        context.getJSModule(RCTEventEmitter.class).receiveEvent(getId(), "topChange", params);
    }
}
