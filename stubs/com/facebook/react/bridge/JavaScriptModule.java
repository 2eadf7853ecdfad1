// Stand-in for React Native (a JS runtime and renderer that cannot run here): a JS module interface that native code calls.
package com.facebook.react.bridge;

public interface JavaScriptModule {
}
