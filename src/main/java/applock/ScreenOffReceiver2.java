/*
 * Passes screen-off events from ScreenOffListeners to a ScreenOffListener2. It registers itself on
 * construction, forwards each event to the listener when one was given, and stays registered until
 * unregister is called.
 */
package applock;

import android.content.Context;
import android.content.Intent;

public class ScreenOffReceiver2 implements ScreenOffReceiver {
    private ScreenOffListener2 listener;
    private Context context;

    public ScreenOffReceiver2(Context context, ScreenOffListener2 lis) {
        listener = lis;
        this.context = context;
        ScreenOffListeners.register(this);
    }

    public void unregister() {
        ScreenOffListeners.unregister(this);
    }

    @Override
    public void handleScreenOff(Intent intent) {
        if(listener != null) listener.onScreenOff();
    }
}
