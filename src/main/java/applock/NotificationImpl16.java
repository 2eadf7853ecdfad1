package applock;

/**
 * API 16 and up, below the Notification.Builder paths: the base fill of title, text and intent.
 */
class NotificationImpl16 extends NotificationImplBase {
}
