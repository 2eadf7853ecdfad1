// Stand-in for React Native (a JS runtime and renderer that cannot run here): the developer support menu.
package com.facebook.react.devsupport;

public interface DevSupportManager {
    boolean getDevSupportEnabled();

    void handleReloadJS();
}
