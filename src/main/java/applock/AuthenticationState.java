/*
 * Stages a face authentication view moves through, as set by AuthenticationViewHandler.
 */
package applock;

public enum AuthenticationState
{
	Initialized, Detected, RecognizedSame, RecognizedDiff, Timeout, Error
}
