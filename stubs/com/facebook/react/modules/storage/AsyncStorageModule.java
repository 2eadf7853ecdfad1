// Stand-in for React Native (a JS runtime and renderer that cannot run here): the core module for key-value storage.
package com.facebook.react.modules.storage;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class AsyncStorageModule extends ReactContextBaseJavaModule {

    public AsyncStorageModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    public String getName() {
        return "AsyncSQLiteDBStorage";
    }
}
