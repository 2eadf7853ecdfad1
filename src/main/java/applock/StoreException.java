/*
 * Checked exception that carries a numeric error code, read through getCode, alongside its
 * message.
 */
package applock;

public class StoreException extends Exception {

	private final int code;

	public StoreException(int code, String msg) {
		super(msg);

		this.code = code;
	}

	public int getCode() {
		return this.code;
	}
}
