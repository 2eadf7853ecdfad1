// Stand-in for the vendor android.service.fingerprint manager (a device service of some ROMs that
// cannot be had here). It does not start and has no enrolled ids.
package android.service.fingerprint;

import android.content.Context;

public class FingerprintManager {

    private FingerprintManager() {
    }

    public int startFpManager(Context context) {
        return -1;
    }

    public int[] getIds() {
        return null;
    }

    public void startListening(FingerprintManagerReceiver receiver) {
    }

    public void stopListening() {
    }
}
