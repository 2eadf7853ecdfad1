// Stand-in for React Native (a JS runtime and renderer that cannot run here): a view manager that creates plain views.
package com.facebook.react.uimanager;

import android.view.View;

public abstract class SimpleViewManager extends ViewManager {

    protected abstract View createViewInstance(ThemedReactContext reactContext);
}
