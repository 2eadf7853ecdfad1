package applock;

/** The store of password records, keyed by alias (the app's own key or a plugin's package). */
public interface CredentialStore {
	boolean containsAlias(String alias);

	PasswordRecord getPassword(String alias);

	PasswordRecord addPassword(CredentialBuilder builder);

	boolean removePassword(String alias);
}
