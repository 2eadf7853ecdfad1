// Stand-in for the Samsung Pass fingerprint SDK (a vendor device library that cannot be had here):
// the fingerprint sensor. There is none, so no finger is registered and identify never reports.
package com.samsung.android.sdk.pass;

import android.content.Context;

public class SpassFingerprint {

    public SpassFingerprint(Context context) {
    }

    public boolean hasRegisteredFinger() {
        return false;
    }

    public void startIdentify(IdentifyListener listener) {
    }

    public void cancelIdentify() {
    }

    public interface IdentifyListener {
        void onFinished(int status);

        void onReady();

        void onStarted();

        void onCompleted();
    }
}
