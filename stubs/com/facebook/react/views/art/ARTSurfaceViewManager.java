// Stand-in for React Native (a JS runtime and renderer that cannot run here): the core view manager for ART drawing surfaces.
package com.facebook.react.views.art;

import com.facebook.react.uimanager.ViewManager;

public class ARTSurfaceViewManager extends ViewManager {

    public String getName() {
        return "ARTSurfaceView";
    }
}
