// Stand-in for React Native (a JS runtime and renderer that cannot run here): an image request listener that traces requests.
package com.facebook.react.modules.fresco;

import com.facebook.imagepipeline.listener.RequestListener;

public class SystraceRequestListener implements RequestListener {
}
