package applock;

/**
 * API 11 and up, below the Notification.Builder paths: the base fill of title, text and intent.
 */
class NotificationImpl11 extends NotificationImplBase {
}
