// Stand-in for React Native (a JS runtime and renderer that cannot run here): the core view manager for nested text.
package com.facebook.react.views.text;

import com.facebook.react.uimanager.ViewManager;

public class ReactVirtualTextViewManager extends ViewManager {

    public String getName() {
        return "RCTVirtualText";
    }
}
