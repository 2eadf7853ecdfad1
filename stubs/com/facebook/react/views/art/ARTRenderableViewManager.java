// Stand-in for React Native (a JS runtime and renderer that cannot run here): the core view managers for ART groups, shapes and text.
package com.facebook.react.views.art;

import com.facebook.react.uimanager.ViewManager;

public class ARTRenderableViewManager extends ViewManager {
    private final String name;

    private ARTRenderableViewManager(String name) {
        this.name = name;
    }

    public static ARTRenderableViewManager createARTGroupViewManager() {
        return new ARTRenderableViewManager("ARTGroup");
    }

    public static ARTRenderableViewManager createARTShapeViewManager() {
        return new ARTRenderableViewManager("ARTShape");
    }

    public static ARTRenderableViewManager createARTTextViewManager() {
        return new ARTRenderableViewManager("ARTText");
    }

    public String getName() {
        return name;
    }
}
