// Stand-in for React Native (a JS runtime and renderer that cannot run here): the base of view managers.
package com.facebook.react.uimanager;

public abstract class ViewManager {

    public abstract String getName();
}
