// Stand-in for React Native (a JS runtime and renderer that cannot run here): the core module that sets up the image pipeline.
package com.facebook.react.modules.fresco;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class FrescoModule extends ReactContextBaseJavaModule {

    public FrescoModule(ReactApplicationContext reactContext, ImagePipelineConfig config) {
        super(reactContext);
    }

    public String getName() {
        return "FrescoModule";
    }
}
