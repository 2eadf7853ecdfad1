// Stand-in for React Native (a JS runtime and renderer that cannot run here): map helpers.
package com.facebook.react.common;

import java.util.HashMap;

public class MapBuilder {

    public static <K, V> HashMap<K, V> newHashMap() {
        return new HashMap<K, V>();
    }
}
