/*
 * Lets an implementer supply either a finished Notification or a Notification.Builder for the
 * caller to finish.
 */
package applock;

import android.app.Notification;

public interface NotificationProvider {
    Notification createNotification();
    Notification.Builder createBuilder();
}
