/*
 * Stores password entries as encrypted byte values in an EncryptedPrefsStore, one per alias; each
 * PasswordEntry is turned into bytes with toBytes and rebuilt with fromBytes. Adding needs a new
 * alias, while verifyPassword rewrites the bytes of an entry whose alias already exists.
 */
package applock;

import android.util.Log;

class SharedPrefsPasswordStore implements PasswordVerifier {

	private static final String TAG = SharedPrefsPasswordStore.class
			.getSimpleName();

	// store contains all passwords.
	private final EncryptedPrefsStore store;

	SharedPrefsPasswordStore(String name) {
		this.store = new EncryptedPrefsStore(name);
	}

	// checks if such alias has exist.
	boolean containsAlias(String alias) {
		return this.store.containsAlias(alias);
	}

	// get password.
	PasswordEntry getPassword(String alias) {
		PasswordEntry result = null;

		// Returns null when the alias is absent, when the stored value can't be loaded, or when
		// fromBytes rejects its bytes.
		if (this.containsAlias(alias)) {
			StoredValue value = this.store.getEntry(alias);

			if (value != null) {
				PasswordEntry entry = new PasswordEntry(this);

				if (entry.fromBytes(value.getValue())) {
					result = entry;
				}
			}
		}

		return result;
	}

	// add password.
	PasswordEntry addPassword(CredentialBuilder builder) {
		String alias = builder.getAlias();
		String passwd = builder.getPassword();

		if ((alias == null) || alias.isEmpty() || (passwd == null)
				|| passwd.isEmpty()) {
			throw new IllegalArgumentException(
					"alias/password can't be null or empty.");
		}


		if (this.containsAlias(alias)) {
			throw new IllegalArgumentException(
					"alias has exist, please use getPassword");
		}


		PasswordEntry entry = new PasswordEntry(builder, this);
		byte[] bytes = entry.toBytes();

		if (bytes != null) {
			try {

				StoredValue value = this.store.addEntry(alias, bytes);

				// Rebuilds the entry from the bytes just stored, which setValue copied from the
				// encoded array.
				entry.fromBytes(value.getValue());
				return entry;
			} catch (StoreException e) {
				// A StoreException from addEntry is logged, and the method then falls through to
				// return null.
				Log.e(TAG, e.getCode() + e.getMessage());
			}
		}

		return null;
	}

	// removed password.
	public boolean removePassword(String alias) {
		// Removing an absent alias counts as success, so the result is false only when the commit
		// fails.
		boolean result = true;

		if (this.containsAlias(alias)) {
			result = this.store.removeEntry(alias);
		}

		return result;
	}

	@Override
	public boolean verifyPassword(PasswordEntry entry) {
		boolean result = false;

		try {
			String alias = entry.getAlias();

			// The result is true only when the alias already exists, toBytes yields bytes and
			// updateEntry saves them; a failed save or a StoreException gives false.
			if (this.store.containsAlias(entry.getAlias())) {
				byte[] raw = entry.toBytes();

				if (null != raw) {
					if (null != this.store.updateEntry(alias, raw)) {
						result = true;
					}
				}
			}
		} catch (StoreException e) {
			Log.e(TAG, e.getCode() + e.getMessage());
		}

		return result;
	}
}
