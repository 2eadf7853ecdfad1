/*
 * Binder interface for starting a download to a target, with an append flag, and for cancelling a
 * download.
 */
package applock;

import android.os.IInterface;
import android.os.RemoteException;

public interface IDownload extends IInterface {
    void download(String url, String target, boolean append, IAjaxCallBack callback)
            throws RemoteException;

    void cancel(String url) throws RemoteException;

}
