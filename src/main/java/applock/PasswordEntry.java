/*
 * Holds one credential, with the password and the security answer kept only as hashes from
 * HashUtils.digestHex. Every change goes through save, which sets the new values, asks the
 * PasswordVerifier to write this entry back and restores the old values when it refuses, so memory
 * keeps matching the store. toBytes and fromBytes carry the four strings in a TlvContainer.
 */
package applock;

import android.text.TextUtils;

/**
 * One stored record: alias, password hash and security question with its answer hash, kept as TLV
 * bytes in the store. Changes go back through the store's PasswordVerifier.
 */
class PasswordEntry implements PasswordRecord {
	// string items: DefaultTypeResolver reads an id ending in 3 as a string.
	private static final int TAG_ALIAS = 3;
	private static final int TAG_PASSWORD = 13;
	private static final int TAG_QUESTION = 23;
	private static final int TAG_ANSWER = 33;

	/**
	 * Store callback that persists this entry; save takes its false as a failed write.
	 */
	private final PasswordVerifier verifier;
	private String alias;
	private String passwordHash;
	private String question;
	private String answerHash;

	PasswordEntry(PasswordVerifier verifier) {
		this.verifier = verifier;
	}

	PasswordEntry(CredentialBuilder builder, PasswordVerifier verifier) {
		this.verifier = verifier;
		this.alias = builder.getAlias();
		this.passwordHash = hash(builder.getPassword());
		// The question is kept only when both question and answer are non-empty; otherwise it
		// stays null and resetPassword always returns false.
		setQuestion(builder.getQuestion(), builder.getAnswer());
	}

	private static String hash(String text) {
		return HashUtils.digestHex(text);
	}

	String getAlias() {
		return this.alias;
	}

	@Override
	public boolean matches(String password) {
		return password != null && hash(password).equals(this.passwordHash);
	}

	@Override
	public String getQuestion() {
		return this.question;
	}

	@Override
	public boolean matchesAnswer(String answer) {
		return answer != null && this.answerHash != null && hash(answer).equals(this.answerHash);
	}

	@Override
	public boolean resetPassword(String[] answers, String newPassword) {
		if (TextUtils.isEmpty(newPassword) || answers == null || this.answerHash == null) {
			return false;
		}
		for (String answer : answers) {
			// One matching answer among several is enough; the question and answer hash are kept
			// and only the password changes.
			if (answer != null && hash(answer).equals(this.answerHash)) {
				return save(newPassword, this.question, this.answerHash);
			}
		}
		return false;
	}

	// replaces the password when the old one matches.
	boolean changePassword(String oldPassword, String newPassword) {
		return !TextUtils.isEmpty(newPassword) && matches(oldPassword)
				&& save(newPassword, this.question, this.answerHash);
	}

	// replaces the security question when the password matches.
	boolean changeQuestion(String password, String question, String answer) {
		return matches(password) && !TextUtils.isEmpty(question) && !TextUtils.isEmpty(answer)
				&& save(password, question, hash(answer));
	}

	private boolean save(String password, String question, String answerHash) {
		String oldPassword = this.passwordHash;
		String oldQuestion = this.question;
		String oldAnswer = this.answerHash;
		this.passwordHash = hash(password);
		this.question = question;
		this.answerHash = answerHash;
		if (this.verifier.verifyPassword(this)) {
			return true;
		}
		this.passwordHash = oldPassword;
		this.question = oldQuestion;
		this.answerHash = oldAnswer;
		return false;
	}

	private void setQuestion(String question, String answer) {
		if (!TextUtils.isEmpty(question) && !TextUtils.isEmpty(answer)) {
			this.question = question;
			this.answerHash = hash(answer);
		}
	}

	byte[] toBytes() {
		TlvContainer tlv = new TlvContainer().putString(TAG_ALIAS, this.alias)
				.putString(TAG_PASSWORD, this.passwordHash);
		// Question and answer are written only together, and only when an answer hash exists.
		if (this.answerHash != null) {
			tlv.putString(TAG_QUESTION, this.question).putString(TAG_ANSWER, this.answerHash);
		}
		return tlv.toByteArray();
	}

	boolean fromBytes(byte[] bytes) {
		if (bytes == null) {
			return false;
		}
		TlvContainer tlv = new TlvContainer(bytes);
		this.alias = tlv.getString(TAG_ALIAS);
		this.passwordHash = tlv.getString(TAG_PASSWORD);
		this.question = tlv.getString(TAG_QUESTION);
		this.answerHash = tlv.getString(TAG_ANSWER);
		// A record lacking alias or password hash is rejected, though the fields are already
		// overwritten; question and answer may be null.
		return this.alias != null && this.passwordHash != null;
	}
}
