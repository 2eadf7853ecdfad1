// Stand-in for React Native (a JS runtime and renderer that cannot run here): the core module for web sockets.
package com.facebook.react.modules.websocket;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class WebSocketModule extends ReactContextBaseJavaModule {

    public WebSocketModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    public String getName() {
        return "WebSocketModule";
    }
}
