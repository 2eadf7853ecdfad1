/*
 * Implements both ends of the IPluginService binder channel by hand. On the serving side,
 * onTransact checks the interface token, reads the arguments in a fixed order, calls the matching
 * abstract method and writes the no-exception marker followed by any result. On the calling side,
 * Proxy writes the token and arguments in that same order, sends a blocking transaction, then
 * reads the exception status and the result back. The two sides are linked only by the code
 * numbers and the argument order, so a change on one side must be repeated on the other.
 */
package applock;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder stub of IPluginService, the guard service's interface (AppLockPlugin implements it).
 * Transaction codes follow the order of IPluginService's methods, from 1.
 */
public abstract class AppLockStub extends Binder implements IPluginService {
    /**
     * The interface token that every proxy call writes and every stub case checks; asInterface
     * also uses it to look up a local implementation.
     */
    private static final String DESCRIPTOR = "applock.IPluginService";

    public AppLockStub() {
        // Registers this object under DESCRIPTOR so that queryLocalInterface on its binder returns
        // it directly, without parcels.
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * In the same process this returns the implementation itself, otherwise a proxy.
     */
    public static IPluginService asInterface(IBinder binder) {
        // A null binder, for example before a service connection exists, yields null rather than a
        // proxy.
        if (binder == null) {
            return null;
        }
        IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
        // Only an object registered under this descriptor that also implements IPluginService is
        // used directly; otherwise every call goes through a Proxy and crosses the binder.
        if (iInterface != null && iInterface instanceof IPluginService) {
            return (IPluginService) iInterface;
        }
        return new Proxy(binder);
    }

    @Override
    public IBinder asBinder() {
        // The stub is its own binder; the Proxy instead returns the remote binder it wraps.
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION: {
                // INTERFACE_TRANSACTION is the framework's descriptor query and carries no
                // interface token, so it is answered without enforceInterface.
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case 1: {
                // enforceInterface throws SecurityException if the parcel was not written with
                // this descriptor, so a call meant for another interface fails before any argument
                // is read.
                data.enforceInterface(DESCRIPTOR);
                setLockType(data.readInt());
                // A void method replies with the no-exception marker alone, which the proxy's
                // readException consumes.
                reply.writeNoException();
                return true;
            }
            case 2: {
                data.enforceInterface(DESCRIPTOR);
                setTimeout(data.readLong());
                reply.writeNoException();
                return true;
            }
            case 3: {
                data.enforceInterface(DESCRIPTOR);
                setAccount(data.readString());
                reply.writeNoException();
                return true;
            }
            case 4: {
                data.enforceInterface(DESCRIPTOR);
                // Arguments are read in the order the proxy wrote them, the account string and
                // then the long; swapping them would misread the parcel.
                setAccountTimeout(data.readString(), data.readLong());
                reply.writeNoException();
                return true;
            }
            case 5: {
                data.enforceInterface(DESCRIPTOR);
                setProperty(data.readString(), data.readString());
                reply.writeNoException();
                return true;
            }
            case 6: {
                data.enforceInterface(DESCRIPTOR);
                setPropertyWithFlag(data.readString(), data.readString(), data.readInt());
                reply.writeNoException();
                return true;
            }
            case 7: {
                data.enforceInterface(DESCRIPTOR);
                // Booleans travel as ints; any nonzero value reads as true.
                setActive(data.readInt() != 0);
                reply.writeNoException();
                return true;
            }
            case 8: {
                data.enforceInterface(DESCRIPTOR);
                setActiveForPackage(data.readInt() != 0, data.readString());
                reply.writeNoException();
                return true;
            }
            case 9: {
                data.enforceInterface(DESCRIPTOR);
                boolean result = isActive();
                reply.writeNoException();
                // The result follows the status marker, matching the proxy's readException and
                // then readInt.
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 10: {
                data.enforceInterface(DESCRIPTOR);
                String result = getVersionName();
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            case 11: {
                data.enforceInterface(DESCRIPTOR);
                setVersionCode(data.readInt());
                reply.writeNoException();
                return true;
            }
            case 12: {
                data.enforceInterface(DESCRIPTOR);
                setVersionName(data.readString());
                reply.writeNoException();
                return true;
            }
            case 13: {
                data.enforceInterface(DESCRIPTOR);
                String result = getUserId();
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            case 14: {
                data.enforceInterface(DESCRIPTOR);
                int result = getStatus();
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case 15: {
                data.enforceInterface(DESCRIPTOR);
                int result = getCount();
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case 16: {
                data.enforceInterface(DESCRIPTOR);
                String result = getToken();
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
        }
        // Codes outside 1 to 16 and the descriptor query go to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }

    /**
     * Caller-side implementation used when asInterface finds no local object; each method is one
     * synchronous round trip to the service.
     */
    private static class Proxy implements IPluginService {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public void setLockType(int type) throws RemoteException {
            // Both parcels come from the framework pool and are recycled in finally, so they go
            // back even when transact or readException throws.
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                _data.writeInt(type);
                // Flags 0 makes the call two-way: transact blocks until the service replies, and a
                // dead remote surfaces as a RemoteException.
                remote.transact(1, _data, _reply, 0);
                // readException rethrows an exception that the service wrote in place of the
                // no-exception marker; otherwise it just consumes the marker.
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }
        @Override
        public void setTimeout(long timeout) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                _data.writeLong(timeout);
                // Code 2 pairs with the stub's case 2; these numbers are the only link between a
                // proxy method and its handler.
                remote.transact(2, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }
        @Override
        public void setAccount(String account) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                _data.writeString(account);
                remote.transact(3, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }
        @Override
        public void setAccountTimeout(String account, long timeout) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                _data.writeString(account);
                // Order must match case 4: the string first, then the long.
                _data.writeLong(timeout);
                remote.transact(4, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }
        @Override
        public void setProperty(String key, String value) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                _data.writeString(key);
                _data.writeString(value);
                remote.transact(5, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }
        @Override
        public void setPropertyWithFlag(String key, String value, int flag) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                _data.writeString(key);
                _data.writeString(value);
                // The flag is written last because case 6 reads the key, the value and then the
                // flag.
                _data.writeInt(flag);
                remote.transact(6, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }
        @Override
        public void setActive(boolean active) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                // Encoded as 1 or 0 to match the stub's readInt() != 0.
                _data.writeInt(active ? 1 : 0);
                remote.transact(7, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }
        @Override
        public void setActiveForPackage(boolean active, String packageName) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                _data.writeInt(active ? 1 : 0);
                // The boolean goes before the package name, as case 8 reads them.
                _data.writeString(packageName);
                remote.transact(8, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }
        @Override
        public boolean isActive() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                remote.transact(9, _data, _reply, 0);
                _reply.readException();
                // The result is read only after readException, because the service writes it after
                // the status marker.
                return _reply.readInt() != 0;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }
        @Override
        public String getVersionName() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                remote.transact(10, _data, _reply, 0);
                _reply.readException();
                // A null string written by the service arrives here as null.
                return _reply.readString();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }
        @Override
        public void setVersionCode(int versionCode) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                _data.writeInt(versionCode);
                remote.transact(11, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }
        @Override
        public void setVersionName(String versionName) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                _data.writeString(versionName);
                remote.transact(12, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }
        @Override
        public String getUserId() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                remote.transact(13, _data, _reply, 0);
                _reply.readException();
                // Same layout as getVersionName: the status marker, then one string.
                return _reply.readString();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }
        @Override
        public int getStatus() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                remote.transact(14, _data, _reply, 0);
                _reply.readException();
                // The int is returned as the service wrote it, with no mapping.
                return _reply.readInt();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }
        @Override
        public int getCount() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                remote.transact(15, _data, _reply, 0);
                _reply.readException();
                return _reply.readInt();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }
        @Override
        public String getToken() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                remote.transact(16, _data, _reply, 0);
                _reply.readException();
                return _reply.readString();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }
    }
}
