// Stand-in for React Native's native library loader: keeps the context it would load from.
package com.facebook.soloader;

import android.content.Context;

public class SoContextHelper {
    private static Context sContext;

    public static void setSoContext(Context context) {
        sContext = context;
    }
}
