// Stand-in for React Native (a JS runtime and renderer that cannot run here): the core view manager for raw text.
package com.facebook.react.views.text;

import com.facebook.react.uimanager.ViewManager;

public class ReactRawTextManager extends ViewManager {

    public String getName() {
        return "RCTRawText";
    }
}
