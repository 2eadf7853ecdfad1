// Stand-in for React Native (a JS runtime and renderer that cannot run here): a map sent to JS.
package com.facebook.react.bridge;

public interface WritableMap {
    void putBoolean(String key, boolean value);

    void putInt(String key, int value);

    void putString(String key, String value);
}
