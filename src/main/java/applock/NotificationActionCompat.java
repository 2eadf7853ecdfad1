/*
 * Plain holder for a notification action's icon, title, intent, extras and remote inputs. The
 * NotificationActionBase getters return these values.
 */
package applock;

import android.app.PendingIntent;
import android.os.Bundle;

public class NotificationActionCompat extends NotificationActionBase {
    /**
     * CREATOR is built once when the class loads and is shared by every instance.
     */
    public static final ActionCreator CREATOR = new EmptyCallback2();
    public PendingIntent actionIntent;
    public int icon;
    public CharSequence title;
    private Bundle extras;
    private RemoteInputCompat[] remoteInputs;

    /**
     * The getters read the public fields directly, so assigning a field changes what callers
     * receive.
     */
    @Override
    public int getIcon() {
        return this.icon;
    }

    @Override
    public CharSequence getTitle() {
        return this.title;
    }

    @Override
    public PendingIntent getActionIntent() {
        return this.actionIntent;
    }

    @Override
    public Bundle getExtras() {
        return this.extras;
    }

    @Override
    public RemoteInputCompat[] getRemoteInputs() {
        return this.remoteInputs;
    }
}
