/*
 * Enumerates three load states, STARTED, STOPED and CLEARED, with no data or behaviour of their
 * own.
 */
package applock;

public enum LoadState{
	STARTED,
	STOPED,
	CLEARED
}
