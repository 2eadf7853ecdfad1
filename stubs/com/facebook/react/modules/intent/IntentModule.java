// Stand-in for React Native (a JS runtime and renderer that cannot run here): the core module for intents.
package com.facebook.react.modules.intent;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class IntentModule extends ReactContextBaseJavaModule {

    public IntentModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    public String getName() {
        return "IntentAndroid";
    }
}
