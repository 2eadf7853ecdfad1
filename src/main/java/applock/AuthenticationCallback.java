/*
 * Receives the outcomes of a face authentication attempt.
 */
package applock;

public interface AuthenticationCallback
{
	public void onRecognizedSame();
	public void onRecognizedDiff();
	public void onTimeout();
	public void onDetected();
	public void onError();
}
