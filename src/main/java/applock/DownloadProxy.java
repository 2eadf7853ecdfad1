/*
 * Client-side Binder proxy for IDownload: download and cancel marshal their arguments under codes
 * 1 and 2 with the same token that DownloadStub.onTransact checks, then block for the reply and
 * rethrow any remote exception. The callback travels as a binder, so the service can call back
 * into this process through AjaxCallBackStub.
 */
package applock;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class DownloadProxy implements IDownload {

    private IBinder remote;

    DownloadProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void download(String url, String taget, boolean resumed, IAjaxCallBack callback)
            throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.torsavio.xlocker.applock.net.IDownLoad");
            _data.writeString(url);
            _data.writeString(taget);
            // The boolean is sent as 1 or 0, matching the stub's non-zero test.
            _data.writeInt(resumed ? 1 : 0);
            // A null callback is sent as a null binder; on the stub side, asInterface turns it
            // back into null.
            _data.writeStrongBinder(callback != null ? callback.asBinder() : null);

            remote.transact(1, _data, _reply, 0);
            _reply.readException();
        } finally {
            // Recycled in finally so that a failed transact does not leak pooled parcels.
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void cancel(String url) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.torsavio.xlocker.applock.net.IDownLoad");
            _data.writeString(url);

            remote.transact(2, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
