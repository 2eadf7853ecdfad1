/*
 * Turns the builder's collected fields into a notification. It copies them into a compat builder
 * implementation, adds the actions and the style to that builder, and hands both the parameters
 * and the builder to the factory for the final build. Actions and style are applied before the
 * factory call, so the factory receives a fully configured builder.
 */
package applock;

import android.app.Notification;

class CompatNotificationBuilder extends ProxyNotificationBuilder {

    @Override
    public Notification createNotification(NotificationBuilder params, NotificationFactory factory) {
        CompatBuilderImpl builder = new CompatBuilderImpl(
                params.context, params.notification,
                params.contentTitle, params.contentText, params.contentInfo,
                params.contentView,
                params.number, params.contentIntent, params.fullScreenIntent,
                params.largeIcon, params.progressMax, params.progress,
                params.progressIndeterminate, params.showWhen,
                params.useChronometer, params.priority, params.subText,
                params.onlyAlertOnce, params.category, params.people,
                params.extras, params.color, params.visibility,
                params.cachedNotification, params.groupKey, params.groupSummary,
                params.sortKey);
        NotificationCompatHelper.addCompatActions(builder, params.actions);
        NotificationCompatHelper.addCompatStyle(builder, params.style);
        return factory.buildNotification(params, builder);
    }
}
