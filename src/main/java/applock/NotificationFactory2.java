/*
 * Single-method contract returning a Notification from a builder and a factory.
 */
package applock;

import android.app.Notification;

interface NotificationFactory2 {
	Notification createNotification(NotificationBuilder notificationbuilder, NotificationFactory notificationfactory);
}
