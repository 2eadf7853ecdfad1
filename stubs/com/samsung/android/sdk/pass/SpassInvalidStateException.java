// Stand-in for the Samsung Pass fingerprint SDK (a vendor device library that cannot be had here):
// thrown when the SDK is used in a state that does not allow it.
package com.samsung.android.sdk.pass;

public class SpassInvalidStateException extends IllegalStateException {
}
