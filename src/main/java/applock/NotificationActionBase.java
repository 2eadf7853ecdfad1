package applock;

import android.app.PendingIntent;
import android.os.Bundle;

/**
 * One notification action as the builders read it.
 */
public abstract class NotificationActionBase {
    public abstract int getIcon();

    public abstract CharSequence getTitle();

    public abstract PendingIntent getActionIntent();

    public abstract Bundle getExtras();

    public abstract RemoteInputCompat[] getRemoteInputs();
}
