/*
 * Sets one of three expanded styles (big text, a list of lines, or a picture) on the platform
 * builder held by a NotificationProvider. Each style is constructed on that builder, which
 * attaches it, so nothing is returned and the notification the provider builds afterwards carries
 * the style. The summary line is set only when summarySet is true.
 */
package applock;

import android.app.Notification;
import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Applies the compat styles to the platform builder.
 */
class NotificationBuilderCompat {

    public static void applyTextStyle(NotificationProvider builder, CharSequence title, CharSequence summary,
            boolean summarySet, CharSequence bigText) {
        Notification.BigTextStyle style = new Notification.BigTextStyle(builder.createBuilder())
                .setBigContentTitle(title).bigText(bigText);
        if (summarySet) {
            style.setSummaryText(summary);
        }
    }

    public static void applyItemsStyle(NotificationProvider builder, CharSequence title, CharSequence summary,
            boolean summarySet, ArrayList items) {
        Notification.InboxStyle style = new Notification.InboxStyle(builder.createBuilder())
                .setBigContentTitle(title);
        if (summarySet) {
            style.setSummaryText(summary);
        }
        // Every item must be a CharSequence; each becomes one line of the inbox, in list order.
        for (Object item : items) {
            style.addLine((CharSequence) item);
        }
    }

    public static void applyBitmapStyle(NotificationProvider builder, CharSequence title, CharSequence summary,
            boolean summarySet, Bitmap bigPicture, Bitmap bigLargeIcon, boolean bigLargeIconSet) {
        Notification.BigPictureStyle style = new Notification.BigPictureStyle(builder.createBuilder())
                .setBigContentTitle(title).bigPicture(bigPicture);
        // The big large icon is set only when the caller flags it as given.
        if (bigLargeIconSet) {
            style.bigLargeIcon(bigLargeIcon);
        }
        if (summarySet) {
            style.setSummaryText(summary);
        }
    }
}
