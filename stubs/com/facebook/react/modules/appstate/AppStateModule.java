// Stand-in for React Native (a JS runtime and renderer that cannot run here): the core module for app state.
package com.facebook.react.modules.appstate;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class AppStateModule extends ReactContextBaseJavaModule {

    public AppStateModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    public String getName() {
        return "AppState";
    }
}
