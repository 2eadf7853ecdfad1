package applock;

/** The account store of one key, over that key's password record. */
public class AccountStore {
	private final String key;

	AccountStore(String key) {
		this.key = key;
	}

	private PasswordEntry record() {
		return (PasswordEntry) PasswordManager.getInstance().getPassword(this.key);
	}

	// answers right: the account becomes user.
	public boolean verify(String[] answers, String user) {
		PasswordEntry record = record();
		return record != null && record.resetPassword(answers, user);
	}

	public boolean changeAccount(String oldAccount, String newAccount) {
		PasswordEntry record = record();
		return record != null && record.changePassword(oldAccount, newAccount);
	}

	// keys are security questions, values their answers; only the first pair is kept.
	public boolean saveValues(String account, String[] keys, String[] values) {
		PasswordEntry record = record();
		return record != null && keys.length > 0 && values.length > 0
				&& record.changeQuestion(account, keys[0], values[0]);
	}
}
