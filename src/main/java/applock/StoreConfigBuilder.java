package applock;

/** Settings of a new account store: its key and name, the account (the password) and its security question. */
public class StoreConfigBuilder {
	String key;
	String name;
	String account;
	String question;
	String answer;

	public StoreConfigBuilder setKey(String key) {
		this.key = key;
		return this;
	}

	public StoreConfigBuilder setName(String name) {
		this.name = name;
		return this;
	}

	public StoreConfigBuilder setAccount(String account) {
		this.account = account;
		return this;
	}

	public StoreConfigBuilder setResource(String question, String answer) {
		this.question = question;
		this.answer = answer;
		return this;
	}
}
