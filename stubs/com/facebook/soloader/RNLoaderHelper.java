// Stand-in for React Native's native library loader: the .so files cannot be had, so they are
// never loaded and the app falls back to its skin list.
package com.facebook.soloader;

public class RNLoaderHelper {
    private static final RNLoaderHelper sInstance = new RNLoaderHelper();

    public static RNLoaderHelper getsInstance() {
        return sInstance;
    }

    /**
     * Would prepare the native libraries; there are none to prepare.
     */
    public void prepareSo() {
    }

    public static boolean isRnSoLoad() {
        return false;
    }
}
