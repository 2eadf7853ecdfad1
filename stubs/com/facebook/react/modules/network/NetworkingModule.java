// Stand-in for React Native (a JS runtime and renderer that cannot run here): the core module for HTTP requests.
package com.facebook.react.modules.network;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class NetworkingModule extends ReactContextBaseJavaModule {

    public NetworkingModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    public String getName() {
        return "Networking";
    }
}
