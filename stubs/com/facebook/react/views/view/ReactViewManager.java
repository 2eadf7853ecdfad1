// Stand-in for React Native (a JS runtime and renderer that cannot run here): the core view manager for plain views.
package com.facebook.react.views.view;

import com.facebook.react.uimanager.ViewManager;

public class ReactViewManager extends ViewManager {

    public String getName() {
        return "RCTView";
    }
}
