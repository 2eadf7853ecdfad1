// Stand-in for React Native (a JS runtime and renderer that cannot run here): the core module for logging.
package com.facebook.react.modules.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class LogModule extends ReactContextBaseJavaModule {

    public LogModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    public String getName() {
        return "LogModule";
    }
}
