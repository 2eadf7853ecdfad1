/*
 * Binder interface, extending IInterface, for a plugin service. Setters push the lock type,
 * timeouts, the account, key/value properties, version data and an active flag, either globally or
 * for one package. Getters read back the active state, version name, user id, status, count and
 * token. Every method declares RemoteException because each call may cross a process boundary and
 * can fail if the remote side dies.
 */
package applock;

import android.os.IInterface;
import android.os.RemoteException;

public interface IPluginService extends IInterface {
    void setLockType(int type) throws RemoteException;

    void setTimeout(long timeout) throws RemoteException;

    void setAccount(String account) throws RemoteException;

    void setAccountTimeout(String account, long timeout) throws RemoteException;

    void setProperty(String key, String value) throws RemoteException;

    void setPropertyWithFlag(String key, String value, int flag) throws RemoteException;

    void setActive(boolean active) throws RemoteException;

    void setActiveForPackage(boolean active, String packageName) throws RemoteException;

    boolean isActive() throws RemoteException;

    String getVersionName() throws RemoteException;

    void setVersionCode(int versionCode) throws RemoteException;

    void setVersionName(String versionName) throws RemoteException;

    String getUserId() throws RemoteException;

    int getStatus() throws RemoteException;

    int getCount() throws RemoteException;

    String getToken() throws RemoteException;
}
