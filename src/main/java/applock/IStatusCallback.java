/*
 * Binder callback for status changes, carrying a code, two int arguments and a string.
 */
package applock;

import android.os.IInterface;
import android.os.RemoteException;

public interface IStatusCallback extends IInterface {
    void onStatusChanged(int what, int arg1, int arg2, String extra) throws RemoteException;
}
