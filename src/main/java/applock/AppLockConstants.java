/*
 * Declares a final class with no members, so it holds no constants.
 */
package applock;

public final class AppLockConstants {

}
