// Stand-in for React Native (a JS runtime and renderer that cannot run here): the core view manager for scroll views.
package com.facebook.react.views.scroll;

import com.facebook.react.uimanager.ViewManager;

public class ReactScrollViewManager extends ViewManager {

    public String getName() {
        return "RCTScrollView";
    }
}
