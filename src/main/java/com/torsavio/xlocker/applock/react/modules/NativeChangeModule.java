/*
 * JavaScript-side module through which native code reports login mode changes.
 */
package com.torsavio.xlocker.applock.react.modules;

import com.facebook.react.bridge.JavaScriptModule;

public interface NativeChangeModule extends JavaScriptModule {
    public void onLoginModeChange(int currentMode);
}
