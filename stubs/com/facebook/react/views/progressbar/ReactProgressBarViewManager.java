// Stand-in for React Native (a JS runtime and renderer that cannot run here): the core view manager for progress bars.
package com.facebook.react.views.progressbar;

import com.facebook.react.uimanager.ViewManager;

public class ReactProgressBarViewManager extends ViewManager {

    public String getName() {
        return "AndroidProgressBar";
    }
}
