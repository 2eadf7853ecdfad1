/*
 * Builds the Fresco image pipeline config used by AppReactPackage's FrescoModule, reusing React
 * Native's shared OkHttp client for image fetches.
 */
package applock;

import android.content.Context;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.imagepipeline.backends.okhttp.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.react.modules.fresco.SystraceRequestListener;
import com.facebook.react.modules.network.OkHttpClientProvider;
import com.squareup.okhttp.OkHttpClient;

import java.util.HashSet;
import java.util.Set;

public class ImagePipelineFactory {
    public ImagePipelineFactory() {
    }

    public static ImagePipelineConfig createImagePipelineConfig(Context context, RequestListener requestListener, DiskCacheConfig mainDiskCacheConfig) {
        Set<RequestListener> requestListeners = new HashSet<RequestListener>();
        // The systrace listener is always added, and a non-null extra listener is added alongside
        // it.
        requestListeners.add(new SystraceRequestListener());
        if (requestListener != null)
            requestListeners.add(requestListener);
        OkHttpClient okHttpClient = OkHttpClientProvider.getOkHttpClient();
        ImagePipelineConfig.Builder builder = OkHttpImagePipelineConfigFactory.newBuilder(context.getApplicationContext(), okHttpClient);
        // Downsampling is off, and the bitmap memory cache limits come from
        // MemoryCacheParamsSupplier.
        builder.setDownsampleEnabled(false)
                .setRequestListeners(requestListeners)
                .setBitmapMemoryCacheParamsSupplier(new MemoryCacheParamsSupplier());
        // A null disk cache config leaves Fresco's default main disk cache in place.
        if (mainDiskCacheConfig != null)
            builder.setMainDiskCacheConfig(mainDiskCacheConfig);
        return builder.build();
    }
}
