/*
 * Builds a notification by delegating to the provider; the builder argument is not used.
 */
package applock;

import android.app.Notification;

public class NotificationFactory
{
    protected NotificationFactory() {
    }
    
    public Notification buildNotification(final NotificationBuilder notificationBuilder, final NotificationProvider notificationProvider) {
        return notificationProvider.createNotification();
    }
}
