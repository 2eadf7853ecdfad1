/*
 * Returns PrefsFactory preferences named "store_" plus the name, or null for a null or empty name;
 * AppSetup.app must already be set when this class loads.
 */
package applock;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsProvider {

	private static final Context appContext = AppSetup.app
			.getApplicationContext();

	public static SharedPreferences getPrefs(String name) {
		if ((name == null) || (name.length() == 0)) {
			return null;
		}

		return PrefsFactory.create(appContext, "store_" + name);
	}
}
