package applock;

/**
 * Account stores, one per key: the account is the password record of that alias in the password
 * store, so the lock screen checks the same record.
 */
public class StorageFactory {

	// null when no record exists for the key.
	public AccountStore getStore(String key) {
		return PasswordManager.getInstance().containsAlias(key) ? new AccountStore(key) : null;
	}

	public boolean removeStore(String key) {
		return PasswordManager.getInstance().removePassword(key);
	}

	public AccountStore createStore(StoreConfigBuilder config) {
		CredentialBuilder builder = new CredentialBuilder().setPackageName(config.key)
				.setPassword(config.account).setQuestion(config.question, config.answer);
		return PasswordManager.getInstance().addPassword(builder) != null ? new AccountStore(config.key) : null;
	}
}
