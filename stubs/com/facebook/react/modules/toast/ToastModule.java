// Stand-in for React Native (a JS runtime and renderer that cannot run here): the core module for toasts.
package com.facebook.react.modules.toast;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class ToastModule extends ReactContextBaseJavaModule {

    public ToastModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    public String getName() {
        return "ToastAndroid";
    }
}
