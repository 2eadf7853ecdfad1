// Stand-in for React Native (a JS runtime and renderer that cannot run here): the base of native modules.
package com.facebook.react.bridge;

import java.util.Map;

public abstract class BaseJavaModule implements NativeModule {

    public Map<String, Object> getConstants() {
        return null;
    }
}
