package applock;

public class PasswordManager implements CredentialStore {

	// internal instance.
	private static PasswordManager instance = null;
	// core service.
	private final SharedPrefsPasswordStore store = new SharedPrefsPasswordStore(
			"passwords");

	/**
	 * static factory method.
	 * 
	 * @return instance.
	 */
	public static PasswordManager getInstance() {
		synchronized (PasswordManager.class) {
			if (instance == null) {
				instance = new PasswordManager();
			}
		}

		return instance;
	}

	/** private constructor. */
	private PasswordManager() {

	}

	// checks if such alias has exist.
	@Override
	public synchronized boolean containsAlias(String alias) {
		return this.store.containsAlias(alias);
	}

	// get password.
	@Override
	public synchronized PasswordRecord getPassword(String alias) {
		return this.store.getPassword(alias);
	}

	// add password.
	@Override
	public synchronized PasswordRecord addPassword(CredentialBuilder builder) {
		return this.store.addPassword(builder);
	}

	// removed password.
	@Override
	public synchronized boolean removePassword(String alias) {
		return this.store.removePassword(alias);
	}
}
