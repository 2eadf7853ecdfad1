// Stand-in for React Native (a JS runtime and renderer that cannot run here): the core view manager for images inside text.
package com.facebook.react.views.text.frescosupport;

import com.facebook.react.uimanager.ViewManager;

public class FrescoBasedReactTextInlineImageViewManager extends ViewManager {

    public String getName() {
        return "RCTTextInlineImage";
    }
}
