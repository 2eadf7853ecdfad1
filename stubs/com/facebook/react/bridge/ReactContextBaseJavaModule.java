// Stand-in for React Native (a JS runtime and renderer that cannot run here): a native module made with its context.
package com.facebook.react.bridge;

public abstract class ReactContextBaseJavaModule extends BaseJavaModule {

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
    }
}
