// Stand-in for Fresco, React Native's image pipeline (it runs only under the JS runtime, which cannot run here): the memory cache limits.
package com.facebook.imagepipeline.cache;

public class MemoryCacheParams {

    public MemoryCacheParams(int maxCacheSize, int maxCacheEntries, int maxEvictionQueueSize, int maxEvictionQueueEntries, int maxCacheEntrySize) {
    }
}
