/*
 * Holds the decoded bytes for one alias in a SharedPreferences file. save encodes them with a
 * ValueCodec keyed by the alias and commits the result as a string; load reads that string back
 * and decodes it.
 */
package applock;

import android.content.SharedPreferences;

public class StoredValue {

	// prefs.
	private SharedPreferences prefs;

	// alias.
	private final String alias;

	// value.
	private byte[] value;

	StoredValue(SharedPreferences prefs, String name) {
		this.alias = name;
		this.prefs = prefs;
	}

	// set the value.
	final void setValue(byte[] value) {
		// Copies the array, so later changes to the caller's array don't alter what save writes.
		this.value = value.clone();
	}

	// save this value to store.
	final boolean save() throws StoreException {
		if (prefs == null) {
			throw new StoreException(4098, "No Store.");
		}

		String rawValue = new ValueCodec(this.alias).encode(this.value);

		if (rawValue != null) {
			return prefs.edit().putString(this.alias, rawValue).commit();
		}

		return false;
	}

	// load the value from store.
	final boolean load() {
		boolean result = false;
		// Clearing the value first means a failed load leaves getValue returning null.
		this.value = null;

		if (prefs.contains(this.alias)) {
			String rawValue = prefs.getString(this.alias, null);

			if (rawValue != null) {
				ValueCodec codec = new ValueCodec(this.alias);

				try {
					this.value = codec.decode(rawValue);
					result = true;
				} catch (StoreException e) {
					e.printStackTrace();
				}
			}
		}

		return result;
	}

	public byte[] getValue() {
		return value;
	}
}
