package applock;

/** Writes a changed record back to its store. */
interface PasswordVerifier {
	boolean verifyPassword(PasswordEntry entry);
}
