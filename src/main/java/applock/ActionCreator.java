package applock;

/**
 * Creates notification actions; NotificationActionCompat.CREATOR is one.
 */
public interface ActionCreator {
}
