/*
 * Singleton that manages the app-lock account held in a store under one fixed app key. login
 * replaces any existing store with a new one built from the account and resource token, then
 * records the login mode and current account; verifyCredentials and updateCredentials check or
 * rename the account through that store and keep currentAccount in step. The login mode lives in
 * preferences, and setting it also selects a theme and notifies ConstantValueModule. The sync
 * methods delegate to AssistManager's fingerprint settings.
 */
package applock;

import android.text.TextUtils;

public class LoginManager {
    private static final String TAG = LoginManager.class.getSimpleName();
    /**
     * volatile, paired with the double-checked lock in getInstance, so other threads never see a
     * partly built instance.
     */
    private static volatile LoginManager instance = null;
    private String currentAccount;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    public boolean login(String account, int loginMode, String resourceId, String loginToken) {
        boolean isSuccess = false;
        // A null or empty account returns false without touching storage.
        if (!TextUtils.isEmpty(account)) {
            try {
                StorageFactory storageFactory = StorageProvider.getStorageFactory();
                if (storageFactory.getStore(getAppKey()) != null) {
                    storageFactory.removeStore(getAppKey());
                }

                if (storageFactory.createStore(new StoreConfigBuilder().setKey(getAppKey())
                        .setName(getAppKey()).setAccount(account)
                        .setResource(resourceId, loginToken)) != null) {
                    // Mode and account change only when createStore returns a store.
                    setLoginMode(loginMode);
                    currentAccount = account;
                    isSuccess = true;
                }
                return isSuccess;
            } catch (Exception e) {
                // Reported as item 5004 with value 1, which ReportEvents sends as item id
                // 10005004; the method then returns false.
                ReportFacade.reportItemValue(5004, 1);
            }
        }
        return isSuccess;
    }


    /**
     * Sets the account without checking any store and always reports success.
     */
    public boolean setAccount(String user) {
        currentAccount = user;
        return true;
    }

    public boolean verifyCredentials(String[] keys, String user) {
        boolean isSuccess = false;
        AccountStore credentialStore;
        // Fails on null or empty keys, an empty user or a missing store; currentAccount changes
        // only when verify succeeds.
        if (keys != null && keys.length > 0 && !TextUtils.isEmpty(user) &&
                (credentialStore = StorageProvider.getStorageFactory().getStore(getAppKey())) != null) {
            isSuccess = credentialStore.verify(keys, user);
            if (isSuccess)
                currentAccount = user;
        }
        return isSuccess;
    }

    public boolean updateCredentials(String newUser) {
        AccountStore credentialStore;
        if (!TextUtils.isEmpty(newUser) &&
                (credentialStore = StorageProvider.getStorageFactory().getStore(getAppKey())) != null) {
            // The rename uses currentAccount as the old name.
            if (credentialStore.changeAccount(currentAccount, newUser)) {
                currentAccount = newUser;
                return true;
            }
        }
        return false;
    }

    public boolean saveKeyValue(String key, String value) {
        // An empty key or value returns false; otherwise one value is saved under currentAccount.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value))
            return StorageProvider.getStorageFactory().getStore(getAppKey()).saveValues(currentAccount, new String[]{key}, new String[]{value});
        return false;
    }

    public boolean hasAccount() {
        return StorageProvider.getStorageFactory().getStore(getAppKey()) != null;
    }

    public int getLoginMode() {
        // Defaults to 0 when unset; PrefsReader rewrites the entry if it was stored with another
        // type.
        return PrefsReader.getInt2(AppContext.getContext(), "pref_login_mode", 0);
    }

    public void setLoginMode(int mode) {
        PrefsWriter.setInt(AppContext.getContext(), "pref_login_mode", mode);
        // Mode 0 selects theme A, mode 1 theme B, and any other mode leaves the theme unchanged.
        if (mode == 0) {
            AppLockPrefs.selectThemeA(getAppKey());
        } else if (mode == 1) {
            AppLockPrefs.selectThemeB(getAppKey());
        }
        // Sends the mode read back from preferences, that is the value just committed.
        ConstantValueModule.sendLoginModeChange(getInstance().getLoginMode());
    }

    public String getAppKey() {
        return "mobilesafe_applock_unique";
    }

    public void setSyncEnabled(boolean enabled) {
        AssistManager.getInstance().setFingerEnabled(enabled);
    }

    public boolean isSyncEnabled() {
        return AssistManager.getInstance().isFingerMode();
    }

    public FingerprintAuthenticator getAccountInfo() {
        return AssistManager.getInstance().getFingerManager();
    }
}
