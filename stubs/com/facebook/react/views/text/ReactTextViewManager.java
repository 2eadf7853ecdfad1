// Stand-in for React Native (a JS runtime and renderer that cannot run here): the core view manager for text views.
package com.facebook.react.views.text;

import com.facebook.react.uimanager.ViewManager;

public class ReactTextViewManager extends ViewManager {

    public String getName() {
        return "RCTText";
    }
}
