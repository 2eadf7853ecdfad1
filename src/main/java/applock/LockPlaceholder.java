/*
 * Public class with no members or behaviour of its own.
 */
package applock;

public class LockPlaceholder {
}
