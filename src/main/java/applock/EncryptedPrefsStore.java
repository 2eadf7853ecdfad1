package applock;

import android.content.SharedPreferences;

public class EncryptedPrefsStore {

	private static final String TAG = EncryptedPrefsStore.class.getSimpleName();

	// name.
	private final String name;

	// sharedPreferences
	private final SharedPreferences prefs;

	public EncryptedPrefsStore(String name) {
		this.name = name;
		this.prefs = PrefsProvider.getPrefs(HashUtils.digestHex(this.name));
	}

	// check if such entry's name has exist.
	public boolean containsAlias(String alias) {
		return this.prefs.contains(alias);
	}

	// add an entry to store, if successfully save and return the value entry.
	public StoredValue addEntry(String alias, byte[] value)
			throws StoreException {
		if (this.containsAlias(alias)) {
			throw new StoreException(4099,
					"Entry has exist.");
		}

		StoredValue entry = new StoredValue(this.prefs, alias);
		entry.setValue(value);

		return entry.save() ? entry : null;
	}

	// get the entry from store.
	public StoredValue getEntry(String alias) {
		StoredValue result = null;

		if (this.containsAlias(alias)) {
			StoredValue entry = new StoredValue(this.prefs, alias);

			if (entry.load()) {
				result = entry;
			}
		}

		return result;
	}

	// update the entry.
	public StoredValue updateEntry(String alias, byte[] value)
			throws StoreException {
		if (!this.containsAlias(alias)) {
			throw new StoreException(4100,
					"entry not exist.");
		}

		StoredValue entry = new StoredValue(this.prefs, alias);
		entry.setValue(value);

		return entry.save() ? entry : null;
	}

	// remove entry.
	public boolean removeEntry(String alias) {
		if (this.containsAlias(alias)) {
			return this.prefs.edit().remove(alias).commit();
		}

		return true;
	}
}
