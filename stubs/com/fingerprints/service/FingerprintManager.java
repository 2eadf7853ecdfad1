// Stand-in for the com.fingerprints vendor fingerprint service (a device library that cannot be had
// here), which the app reaches by reflection. There is no sensor to open, so open() returns null.
package com.fingerprints.service;

public class FingerprintManager {

    private FingerprintManager() {
    }

    public static FingerprintManager open() {
        return null;
    }

    public void release() {
    }

    public int[] getIds() {
        return null;
    }

    public void startIdentify(IdentifyCallback callback, int[] ids) {
    }

    public interface IdentifyCallback {
        void onIdentified(int featureId, boolean encrypted);

        void onNoMatch();
    }
}
