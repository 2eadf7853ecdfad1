/*
 * Registers "RnCommonTitleBar" with React Native and forwards the title and transparent props to
 * the native bar.
 */
package com.torsavio.xlocker.applock.react.views.commonTitle;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

public class RnCommonTitleManager extends SimpleViewManager {
    private final String viewName = "RnCommonTitleBar";

    @Override
    public String getName() {
        return viewName;
    }

    @Override
    protected RnCommonTitleBar createViewInstance(ThemedReactContext reactContext) {
        // Each JS instance gets its own bar built from the themed context, which the bar later
        // casts to ReactContext to emit its back event.
        return new RnCommonTitleBar(reactContext);
    }

    @ReactProp(name = "title")
    public void setTitle(RnCommonTitleBar view, String text) {
        view.setTitle(text);
    }

    @ReactProp(name = "transparent")
    public void setTransparent(RnCommonTitleBar view, boolean transparent) {
        if (!transparent) {
            view.setBackgroundTransparent(false);
        }
    }

}
