// Stand-in for the Samsung Pass fingerprint SDK (a vendor device library that cannot be had here):
// the SDK entry. It reports no fingerprint feature on this device.
package com.samsung.android.sdk.pass;

import android.content.Context;

public class Spass {

    public void initialize(Context context) {
    }

    public boolean isFeatureEnabled(int type) {
        return false;
    }
}
