package applock;

/**
 * API 19 and up, below the Notification.Builder paths: the base fill of title, text and intent.
 */
class NotificationImpl19 extends NotificationImplBase {
}
