/*
 * Client-side Binder proxy for IAjaxCallBack: each method packs its arguments into a pooled
 * Parcel, sends them to the remote binder under a fixed transaction code, and unpacks the reply.
 * The codes 1 to 6 and the interface token must match the cases in AjaxCallBackStub.onTransact,
 * which decodes the same layout on the receiving side. A remote exception written by the stub is
 * rethrown here by readException. Both parcels are recycled in finally, so a failing transact
 * still returns them to the pool.
 */
package applock;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.torsavio.xlocker.applock.net.ResponseData;

class AjaxCallBackProxy implements IAjaxCallBack {

    private IBinder remote;

    AjaxCallBackProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public int getState() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
            // The token lets the stub's enforceInterface reject parcels meant for another
            // interface.
            _data.writeInterfaceToken("com.torsavio.xlocker.applock.net.IAjaxCallBack");

            // Flags 0 make this a blocking two-way call, so the reply parcel is filled before
            // transact returns.
            remote.transact(1, _data, _reply, 0);
            // Rethrows any exception the stub recorded; on success it consumes the no-exception
            // header, so the result read next lines up.
            _reply.readException();
            _result = _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public boolean isFinished() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result;
        try {
            _data.writeInterfaceToken("com.torsavio.xlocker.applock.net.IAjaxCallBack");
            remote.transact(2, _data, _reply, 0);
            _reply.readException();
            // The stub encodes the boolean as 1 or 0, so any non-zero int is treated as true.
            _result = _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public void onStart(String url) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.torsavio.xlocker.applock.net.IAjaxCallBack");
            _data.writeString(url);

            remote.transact(3, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onProgress(String url, long count, long current) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.torsavio.xlocker.applock.net.IAjaxCallBack");
            _data.writeString(url);
            _data.writeLong(count);
            _data.writeLong(current);

            remote.transact(4, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onSuccess(String tag, ResponseData content) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.torsavio.xlocker.applock.net.IAjaxCallBack");
            _data.writeString(tag);

            remote.transact(5, _data, _reply, 0);
            _reply.readException();

            // A leading int of 1 means the stub wrote a ResponseData after the header, and 0 means
            // nothing follows.
            if (_reply.readInt() != 0) {
                // The caller's object is filled in place from the reply rather than replaced, so
                // the caller must pass a non-null content.
                content.readFromParcel(_reply);
            }
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void onFailure(String tag, ResponseData content) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.torsavio.xlocker.applock.net.IAjaxCallBack");
            _data.writeString(tag);

            remote.transact(6, _data, _reply, 0);
            _reply.readException();
            if (_reply.readInt() != 0) {
                content.readFromParcel(_reply);
            }
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
