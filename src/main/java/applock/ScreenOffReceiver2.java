package applock;

import android.content.Context;
import android.content.Intent;

public class ScreenOffReceiver2 implements ScreenEventListener {
    private ScreenOffListener2 listener;
    private Context context;

    public ScreenOffReceiver2(Context context, ScreenOffListener2 lis) {
        listener = lis;
        this.context = context;
        EventBus.addScreenOffReceiver(this);
    }

    public void unregister() {
        EventBus.removeScreenOffReceiver(this);
    }

    @Override
    public void handleScreenOff(Intent intent) {
        if(listener != null) listener.onScreenOff();
    }
}
