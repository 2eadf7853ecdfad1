// Stand-in for Fresco, React Native's image pipeline (it runs only under the JS runtime, which cannot run here): pipeline settings that fetch over OkHttp.
package com.facebook.imagepipeline.backends.okhttp;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.squareup.okhttp.OkHttpClient;

public class OkHttpImagePipelineConfigFactory {

    public static ImagePipelineConfig.Builder newBuilder(Context context, OkHttpClient okHttpClient) {
        return new ImagePipelineConfig.Builder();
    }
}
