// Stand-in for React Native (a JS runtime and renderer that cannot run here): a native module JS can call.
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}
