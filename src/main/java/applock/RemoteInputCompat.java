package applock;

/**
 * A reply field of a notification action. No builder here reads one.
 */
public abstract class RemoteInputCompat {
}
