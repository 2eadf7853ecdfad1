// Stand-in for React Native (a JS runtime and renderer that cannot run here): the host's back handling, called when JS leaves a back press unhandled.
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}
