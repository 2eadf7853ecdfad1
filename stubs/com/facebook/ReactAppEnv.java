// Stand-in for React Native's app environment holder (a JS runtime that cannot run here): the
// context the runtime loads its plugin resources from.
package com.facebook;

import android.content.Context;

public class ReactAppEnv {
    public static Context sPluginContext;
}
