// Stand-in for React Native (a JS runtime and renderer that cannot run here): the core view manager for horizontal scroll views.
package com.facebook.react.views.scroll;

import com.facebook.react.uimanager.ViewManager;

public class ReactHorizontalScrollViewManager extends ViewManager {

    public String getName() {
        return "AndroidHorizontalScrollView";
    }
}
