package applock;

import android.content.Context;

/**
 * Sets up the password store: keeps the context that PrefsProvider opens its preferences with, and
 * hands out the store of password records.
 */
public class AppSetup {
	public static Context app;

	public static void init(Context context) {
		app = context;
	}

	public static CredentialStore getInstance() {
		return PasswordManager.getInstance();
	}
}
