// Stand-in for React Native (a JS runtime and renderer that cannot run here): the core view manager for images.
package com.facebook.react.views.image;

import com.facebook.react.uimanager.ViewManager;

public class ReactImageManager extends ViewManager {

    public String getName() {
        return "RCTImageView";
    }
}
