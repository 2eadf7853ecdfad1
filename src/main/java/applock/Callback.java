/*
 * Declares a package-private interface that adds nothing to ActionCreator.
 */
package applock;

interface Callback extends ActionCreator {
}
