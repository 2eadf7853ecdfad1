/*
 * Builds an API 21 notification by passing the shared fields to PlatformNotificationBuilder, then
 * setting the fields only that level has on its builder b.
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
 * The API 21 builder: the API 20 fields plus category, color, visibility and the public version.
 */
class CompatBuilderImpl extends PlatformNotificationBuilder {

    public CompatBuilderImpl(Context context, Notification n, CharSequence contentTitle,
            CharSequence contentText, CharSequence contentInfo, RemoteViews tickerView, int number,
            PendingIntent contentIntent, PendingIntent fullScreenIntent, Bitmap largeIcon, int progressMax,
            int progress, boolean progressIndeterminate, boolean showWhen, boolean useChronometer, int priority,
            CharSequence subText, boolean onlyAlertOnce, String category, ArrayList people, Bundle extras,
            int color, int visibility, Notification publicVersion, String groupKey, boolean groupSummary,
            String sortKey) {
        // The superclass gets every parameter except category, color, visibility and
        // publicVersion, which are set below.
        super(context, n, contentTitle, contentText, contentInfo, tickerView, number, contentIntent,
                fullScreenIntent, largeIcon, progressMax, progress, progressIndeterminate, showWhen,
                useChronometer, priority, subText, onlyAlertOnce, people, extras, groupKey, groupSummary,
                sortKey);
        // b comes from the superclass, and each setter returns the builder, so this one chain sets
        // all four fields on it.
        b.setCategory(category)
                .setColor(color)
                .setVisibility(visibility)
                .setPublicVersion(publicVersion);
    }
}
