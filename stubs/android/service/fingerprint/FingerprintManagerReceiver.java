// Stand-in for the vendor android.service.fingerprint manager (a device service of some ROMs that
// cannot be had here): the receiver of its results.
package android.service.fingerprint;

public abstract class FingerprintManagerReceiver {
}
