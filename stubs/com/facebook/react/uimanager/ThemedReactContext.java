// Stand-in for React Native (a JS runtime and renderer that cannot run here): the context views are created with.
package com.facebook.react.uimanager;

import android.content.Context;

import com.facebook.react.bridge.ReactContext;

public class ThemedReactContext extends ReactContext {

    public ThemedReactContext(Context base) {
        super(base);
    }
}
