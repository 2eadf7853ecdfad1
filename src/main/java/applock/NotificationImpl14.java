package applock;

/**
 * API 14 and up, below the Notification.Builder paths: the base fill of title, text and intent.
 */
class NotificationImpl14 extends NotificationImplBase {
}
