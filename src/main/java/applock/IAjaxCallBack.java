/*
 * Binder interface through which a download or request reports its start, progress and final
 * result to the caller, keyed by a tag string.
 */
package applock;

import android.os.IInterface;
import android.os.RemoteException;

import com.torsavio.xlocker.applock.net.ResponseData;

public interface IAjaxCallBack extends IInterface {
    int getState() throws RemoteException;

    boolean isFinished() throws RemoteException;

    void onStart(String tag) throws RemoteException;

    void onProgress(String tag, long current, long total) throws RemoteException;

    void onSuccess(String tag, ResponseData content) throws RemoteException;

    void onFailure(String tag, ResponseData content) throws RemoteException;
}
