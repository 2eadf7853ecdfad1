// Stand-in for React Native (a JS runtime and renderer that cannot run here): makes the maps sent to JS; here they are plain hash maps.
package com.facebook.react.bridge;

import java.util.HashMap;

public class Arguments {

    public static WritableMap createMap() {
        return new MapImpl();
    }

    private static class MapImpl extends HashMap<String, Object> implements WritableMap {
        public void putBoolean(String key, boolean value) {
            put(key, value);
        }

        public void putInt(String key, int value) {
            put(key, value);
        }

        public void putString(String key, String value) {
            put(key, value);
        }
    }
}
