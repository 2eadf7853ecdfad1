// Stand-in for Fresco, React Native's image pipeline (it runs only under the JS runtime, which cannot run here): the pipeline settings.
package com.facebook.imagepipeline.core;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.listener.RequestListener;

import java.util.Set;

public class ImagePipelineConfig {

    public static class Builder {

        public Builder setDownsampleEnabled(boolean downsampleEnabled) {
            return this;
        }

        public Builder setRequestListeners(Set<RequestListener> requestListeners) {
            return this;
        }

        public Builder setBitmapMemoryCacheParamsSupplier(Supplier<MemoryCacheParams> supplier) {
            return this;
        }

        public Builder setMainDiskCacheConfig(DiskCacheConfig mainDiskCacheConfig) {
            return this;
        }

        public ImagePipelineConfig build() {
            return new ImagePipelineConfig();
        }
    }
}
