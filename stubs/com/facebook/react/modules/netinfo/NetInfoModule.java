// Stand-in for React Native (a JS runtime and renderer that cannot run here): the core module for network state.
package com.facebook.react.modules.netinfo;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class NetInfoModule extends ReactContextBaseJavaModule {

    public NetInfoModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    public String getName() {
        return "NetInfo";
    }
}
