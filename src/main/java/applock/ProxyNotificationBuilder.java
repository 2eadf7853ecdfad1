/*
 * Builds a Notification by copying the given NotificationBuilder's fields into a
 * PlatformNotificationBuilder. It then attaches the builder's actions and style through
 * NotificationCompatHelper and passes both builders to the factory for the final build.
 */
package applock;

import android.app.Notification;

class ProxyNotificationBuilder extends NotificationImpl19 {
    @Override
    public Notification createNotification(NotificationBuilder builder, NotificationFactory factory) {
        PlatformNotificationBuilder platformBuilder = new PlatformNotificationBuilder(builder.context, builder.notification, builder.contentTitle, builder.contentText, builder.contentInfo, builder.contentView, builder.number, builder.contentIntent, builder.fullScreenIntent, builder.largeIcon, builder.progressMax, builder.progress, builder.progressIndeterminate, builder.showWhen, builder.useChronometer, builder.priority, builder.subText, builder.onlyAlertOnce, builder.people, builder.extras, builder.groupKey, builder.groupSummary, builder.sortKey);
        // Actions and then style are added before the factory builds, so the result carries both.
        NotificationCompatHelper.addCompatActions(platformBuilder, builder.actions);
        NotificationCompatHelper.addCompatStyle(platformBuilder, builder.style);
        return factory.buildNotification(builder, platformBuilder);
    }
}
