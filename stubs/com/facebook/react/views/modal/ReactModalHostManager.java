// Stand-in for React Native (a JS runtime and renderer that cannot run here): the core view manager for modal hosts.
package com.facebook.react.views.modal;

import com.facebook.react.uimanager.ViewManager;

public class ReactModalHostManager extends ViewManager {

    public String getName() {
        return "RCTModalHostView";
    }
}
