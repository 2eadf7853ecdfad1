/*
 * One Robolectric test builds a Notification through the app's NotificationBuilder. Chained
 * setters give the icon, title, text and ongoing flag, and one NotificationActionCompat is added
 * to the builder's public actions list. Each value is then read back from the built Notification's
 * extras, actions array and flags.
 */
package applock;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// The notification compat builder carries title, text and actions into the Notification.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationBuilderTest {

    @Test
    public void buildCarriesTitleTextAndActions() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationActionCompat open = new NotificationActionCompat();
        open.icon = android.R.drawable.ic_menu_view;
        open.title = "Open";
        // The action's PendingIntent opens a view intent. FLAG_IMMUTABLE is given because newer
        // platform levels refuse a PendingIntent without a mutability flag. The same object is
        // compared at the end.
        open.actionIntent = PendingIntent.getActivity(context, 0, new Intent(Intent.ACTION_VIEW), PendingIntent.FLAG_IMMUTABLE);

        NotificationBuilder builder = new NotificationBuilder(context)
                .setSmallIcon(android.R.drawable.stat_notify_more)
                .setContentTitle("App lock")
                .setContentText("2 apps locked")
                .setOngoing(true);
        // Actions go straight into the builder's actions list; no setter is called for them.
        builder.actions.add(open);
        Notification n = builder.build();

        // Title and text are read from the extras bundle, where the built Notification keeps them.
        assertEquals("App lock", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("2 apps locked", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(1, n.actions.length);
        assertEquals("Open", n.actions[0].title.toString());
        assertEquals(open.actionIntent, n.actions[0].actionIntent);
        // Masking keeps only the ongoing bit, so other flags the builder sets do not change the
        // result.
        assertEquals(Notification.FLAG_ONGOING_EVENT, n.flags & Notification.FLAG_ONGOING_EVENT);
    }
}
