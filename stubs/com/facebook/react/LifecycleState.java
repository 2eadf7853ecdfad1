// Stand-in for React Native (a JS runtime and renderer that cannot run here): the host lifecycle states.
package com.facebook.react;

public enum LifecycleState {
    BEFORE_RESUME,
}
