/*
 * Implements Callback and declares no members of its own.
 */
package applock;

final class EmptyCallback2 implements Callback {
}
