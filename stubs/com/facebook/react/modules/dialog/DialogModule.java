// Stand-in for React Native (a JS runtime and renderer that cannot run here): the core module for dialogs.
package com.facebook.react.modules.dialog;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class DialogModule extends ReactContextBaseJavaModule {

    public DialogModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    public String getName() {
        return "DialogManagerAndroid";
    }
}
