/*
 * Builds a platform Notification.Builder from a compat Notification plus the extra values passed
 * beside it. The constructor copies everything in one chain. onResult adds actions one at a time,
 * and createBuilder hands out the same builder, so styles can be attached to it before
 * createNotification builds the result.
 */
package applock;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.RemoteViews;

import java.util.ArrayList;

/**
 * Copies the compat fields into a platform Notification.Builder (API 20).
 */
class PlatformNotificationBuilder implements ResultCallback2, NotificationProvider {
    /**
     * The one builder every method here works on; actions and styles must be added before
     * createNotification, which builds from its current state.
     */
    protected Notification.Builder b;

    @SuppressWarnings("deprecation")
    public PlatformNotificationBuilder(Context context, Notification n, CharSequence contentTitle,
            CharSequence contentText, CharSequence contentInfo, RemoteViews tickerView, int number,
            PendingIntent contentIntent, PendingIntent fullScreenIntent, Bitmap largeIcon, int progressMax,
            int progress, boolean progressIndeterminate, boolean showWhen, boolean useChronometer, int priority,
            CharSequence subText, boolean onlyAlertOnce, ArrayList people, Bundle extras, String groupKey,
            boolean groupSummary, String sortKey) {
        // Flag bits of n become booleans, for example FLAG_ONGOING_EVENT set gives
        // setOngoing(true); alert-once is on when either onlyAlertOnce or FLAG_ONLY_ALERT_ONCE is
        // set, and the full-screen intent counts as high priority only with FLAG_HIGH_PRIORITY.
        b = new Notification.Builder(context)
                .setWhen(n.when)
                .setShowWhen(showWhen)
                .setSmallIcon(n.icon, n.iconLevel)
                .setContent(n.contentView)
                .setTicker(n.tickerText, tickerView)
                .setSound(n.sound, n.audioStreamType)
                .setVibrate(n.vibrate)
                .setLights(n.ledARGB, n.ledOnMS, n.ledOffMS)
                .setOngoing((n.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce(onlyAlertOnce || (n.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((n.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setDefaults(n.defaults)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setSubText(subText)
                .setContentInfo(contentInfo)
                .setContentIntent(contentIntent)
                .setDeleteIntent(n.deleteIntent)
                .setFullScreenIntent(fullScreenIntent, (n.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
                .setLargeIcon(largeIcon)
                .setNumber(number)
                .setUsesChronometer(useChronometer)
                .setPriority(priority)
                .setProgress(progressMax, progress, progressIndeterminate)
                .setGroup(groupKey)
                .setGroupSummary(groupSummary)
                .setSortKey(sortKey);
        if (extras != null) {
            b.addExtras(extras);
        }
        // people must not be null; each element is cast to String and added as a person.
        for (Object person : people) {
            b.addPerson((String) person);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onResult(NotificationActionBase action) {
        // Only icon, title, intent and extras are copied; the action's remote inputs are not read.
        Notification.Action.Builder actionBuilder = new Notification.Action.Builder(action.getIcon(),
                action.getTitle(), action.getActionIntent());
        if (action.getExtras() != null) {
            actionBuilder.addExtras(action.getExtras());
        }
        b.addAction(actionBuilder.build());
    }

    @Override
    public Notification createNotification() {
        return b.build();
    }

    @Override
    public Notification.Builder createBuilder() {
        return b;
    }
}
