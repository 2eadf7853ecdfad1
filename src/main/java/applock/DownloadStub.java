/*
 * Receiving-side Binder base for IDownload: asInterface returns the local object inside the same
 * process and a DownloadProxy otherwise. onTransact decodes download (code 1) and cancel (code 2)
 * in the order the proxy writes them and calls the subclass implementation. DownloadServiceImpl is
 * the subclass that does the work.
 */
package applock;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class DownloadStub extends Binder implements IDownload {
    public DownloadStub() {
        attachInterface(this, "com.torsavio.xlocker.applock.net.IDownLoad");
    }

    public static IDownload asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // Matches the descriptor registered by the constructor; a local hit avoids Binder
        // marshalling.
        IInterface iInterface = binder.queryLocalInterface("com.torsavio.xlocker.applock.net.IDownLoad");
        if (iInterface != null && iInterface instanceof IDownload) {
            return ((IDownload) iInterface);
        }

        return new DownloadProxy(binder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString("com.torsavio.xlocker.applock.net.IDownLoad");
                return true;
            }
            case 1: {
                data.enforceInterface("com.torsavio.xlocker.applock.net.IDownLoad");
                String url = data.readString();
                String target = data.readString();
                // The proxy sends the append flag as an int, and any non-zero value means true.
                boolean append = data.readInt() != 0;
                // The callback binder is wrapped in an AjaxCallBackStub-style interface, so
                // progress and result calls go back to the caller's process.
                IAjaxCallBack callBack = AjaxCallBackStub.asInterface(data
                        .readStrongBinder());
                download(url, target, append, callBack);
                // Written only after download returns, so a blocking caller waits for the method
                // itself to finish.
                reply.writeNoException();
                return true;
            }
            case 2: {
                data.enforceInterface("com.torsavio.xlocker.applock.net.IDownLoad");
                String tag = data.readString();
                cancel(tag);
                reply.writeNoException();
                return true;
            }
        }
        // Unhandled codes go to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }

}
