// Stand-in for React Native (a JS runtime and renderer that cannot run here): the shared OkHttp client.
package com.facebook.react.modules.network;

import com.squareup.okhttp.OkHttpClient;

public class OkHttpClientProvider {
    private static OkHttpClient sClient;

    public static synchronized OkHttpClient getOkHttpClient() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }
}
