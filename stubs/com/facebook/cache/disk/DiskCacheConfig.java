// Stand-in for Fresco, React Native's image pipeline (it runs only under the JS runtime, which cannot run here): the disk cache settings.
package com.facebook.cache.disk;

public class DiskCacheConfig {
}
