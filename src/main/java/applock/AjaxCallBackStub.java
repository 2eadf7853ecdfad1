/*
 * Receiving-side Binder base for IAjaxCallBack: subclasses implement the callback methods and this
 * class decodes incoming transactions into calls to them. asInterface returns the object itself
 * when the binder lives in the same process, and otherwise wraps it in AjaxCallBackProxy. Each
 * transaction case checks the interface token, reads the arguments in the order the proxy wrote
 * them, runs the method, and writes a no-exception header before any result.
 */
package applock;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.torsavio.xlocker.applock.net.ResponseData;

public abstract class AjaxCallBackStub extends Binder implements IAjaxCallBack {
    public AjaxCallBackStub() {
        // Registering the descriptor is what lets queryLocalInterface in asInterface find this
        // object inside its own process.
        attachInterface(this, "com.torsavio.xlocker.applock.net.IAjaxCallBack");
    }

    public static IAjaxCallBack asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        } else {
            IInterface iInterface = obj.queryLocalInterface("com.torsavio.xlocker.applock.net.IAjaxCallBack");
            // A local hit skips marshalling entirely; a null result means the binder is remote and
            // gets a proxy.
            if (iInterface != null && iInterface instanceof IAjaxCallBack) {
                return (IAjaxCallBack) iInterface;
            } else {
                return new AjaxCallBackProxy(obj);
            }
        }
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            // Answers the framework's descriptor query with the same string the proxy writes as
            // its token.
            case INTERFACE_TRANSACTION:
                reply.writeString("com.torsavio.xlocker.applock.net.IAjaxCallBack");
                return true;
            case 1: {
                // Throws SecurityException if the caller's token differs, before any argument is
                // read.
                data.enforceInterface("com.torsavio.xlocker.applock.net.IAjaxCallBack");

                int _result = getState();
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case 2: {
                data.enforceInterface("com.torsavio.xlocker.applock.net.IAjaxCallBack");

                boolean _result = isFinished();
                reply.writeNoException();
                // Encoded as 1 or 0 to match the proxy's non-zero check.
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case 3: {
                data.enforceInterface("com.torsavio.xlocker.applock.net.IAjaxCallBack");

                String _arg0 = data.readString();

                onStart(_arg0);
                reply.writeNoException();
                return true;
            }
            case 4: {
                data.enforceInterface("com.torsavio.xlocker.applock.net.IAjaxCallBack");

                String _arg0 = data.readString();
                long _arg1 = data.readLong();
                long _arg2 = data.readLong();

                onProgress(_arg0, _arg1, _arg2);
                reply.writeNoException();
                return true;
            }
            case 5: {
                data.enforceInterface("com.torsavio.xlocker.applock.net.IAjaxCallBack");

                String _arg0 = data.readString();
                // No content is read from the request; a fresh ResponseData is passed in so the
                // implementation can fill it for the reply.
                ResponseData _arg1 = new ResponseData();
                onSuccess(_arg0, _arg1);
                // The header must come first, because the proxy calls readException before reading
                // the flag and the content.
                reply.writeNoException();
                if (_arg1 != null) {
                    reply.writeInt(1);
                    // Flag 1 followed by the object tells the proxy to call readFromParcel on its
                    // own content.
                    _arg1.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }
            case 6: {
                data.enforceInterface("com.torsavio.xlocker.applock.net.IAjaxCallBack");

                String _arg0 = data.readString();
                ResponseData _arg1 = new ResponseData();


                onFailure(_arg0, _arg1);
                reply.writeNoException();
                if (_arg1 != null) {
                    reply.writeInt(1);
                    _arg1.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }

                return true;
            }
        }
        // Unknown codes fall through to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }

}
