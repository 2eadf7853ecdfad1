/*
 * Fills the builder's existing Notification with its title, text and content intent, and sets an
 * extra flag bit when the builder's priority is above zero.
 */
package applock;

import android.app.Notification;

class NotificationImplBase implements NotificationFactory2 {
	NotificationImplBase() {
	}

	public Notification createNotification(NotificationBuilder notificationbuilder,
			NotificationFactory notificationfactory) {
		Notification notification = notificationbuilder.notification;
		notification.extras.putCharSequence(Notification.EXTRA_TITLE, notificationbuilder.contentTitle);
		notification.extras.putCharSequence(Notification.EXTRA_TEXT, notificationbuilder.contentText);
		notification.contentIntent = notificationbuilder.contentIntent;
		if (notificationbuilder.priority > 0) {
			// Zero or negative priority leaves the flags unchanged.
			notification.flags |= 0x80;
		}
		return notification;
	}
}
