package applock;

/** A stored password, as its users see it. */
public interface PasswordRecord {
	boolean matches(String password);

	// checks the security answers, then stores the new password.
	boolean resetPassword(String[] answers, String newPassword);

	// the security question, null when none is set.
	String getQuestion();

	boolean matchesAnswer(String answer);
}
