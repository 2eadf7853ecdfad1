// Stand-in for React Native (a JS runtime and renderer that cannot run here): the application-wide context of a JS instance.
package com.facebook.react.bridge;

import android.content.Context;

public class ReactApplicationContext extends ReactContext {

    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext());
    }
}
