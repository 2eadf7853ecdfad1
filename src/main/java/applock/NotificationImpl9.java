package applock;

/**
 * API 9 and up, below the Notification.Builder paths: the base fill of title, text and intent.
 */
class NotificationImpl9 extends NotificationImplBase {
}
