package applock;

/** Alias (a package name or the app's key), password and security question of a new record. */
public class CredentialBuilder {
	private String alias;
	private String password;
	private String question;
	private String answer;

	public CredentialBuilder setPackageName(String packageName) {
		this.alias = packageName;
		return this;
	}

	public CredentialBuilder setPassword(String password) {
		this.password = password;
		return this;
	}

	public CredentialBuilder setQuestion(String question, String answer) {
		this.question = question;
		this.answer = answer;
		return this;
	}

	public String getAlias() {
		return this.alias;
	}

	public String getPassword() {
		return this.password;
	}

	String getQuestion() {
		return this.question;
	}

	String getAnswer() {
		return this.answer;
	}
}
